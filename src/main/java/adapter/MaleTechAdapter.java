/*
 * Rows of the order screen's projects, each with counts of female and male technicians and "+"/"-"
 * buttons. The given technicians live in ShopOrderActivity's static womanTechs and manTechs lists,
 * which recalcAssignments fills. This adapter counts them, copies project terms into them and
 * lists their numbers. A change runs in a fixed order: set the count, recalculate, check the new
 * place was filled (else undo and recalculate again), fill the terms, post the price event,
 * redraw.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.ShopOrderActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;
import app.util.ToastUtil;
import bean.ProjectItem3;
import bean.TechItem2;
import de.greenrobot.event.EventBus;

/**
 * The order screen's projects when technicians are given out by count ("按项目"): each chosen
 * project with how many female and male technicians it needs. Changing a count gives the
 * technicians out again (ShopOrderActivity.recalcAssignments: longest project first, each free
 * technician who can serve it and has the time); when no one is left for a new place the count
 * goes back. Each technician given costs the project price once (events 17 and 18), and the row
 * lists the numbers of the technicians given.
 */
public class MaleTechAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ProjectItem3> projects;

    public MaleTechAdapter(Context context, List<ProjectItem3> projects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes empty; a given list is kept, not copied.
        this.projects = projects == null ? new ArrayList<ProjectItem3>() : projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public ProjectItem3 getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_order_count, parent, false);
        }
        final ProjectItem3 project = projects.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_shop_order_count_name);
        TextView price = (TextView) convertView.findViewById(R.id.item_shop_order_count_price);
        TextView femaleCount = (TextView) convertView.findViewById(R.id.item_shop_order_count_female);
        TextView maleCount = (TextView) convertView.findViewById(R.id.item_shop_order_count_male);
        TextView techs = (TextView) convertView.findViewById(R.id.item_shop_order_count_techs);
        name.setText(project.getProjectName() + "(" + project.getDuring() + "分钟)");
        price.setText("￥" + project.getPrice());
        femaleCount.setText(String.valueOf(project.getFemaleCount()));
        maleCount.setText(String.valueOf(project.getMaleCount()));
        // The numbers are read from the static lists each time the row is drawn.
        techs.setText(assignedNumbers(project));

        // The listeners are set on every bind, so a recycled row always acts on the project it now
        // shows.
        convertView.findViewById(R.id.item_shop_order_count_female_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(project, true, 1);
            }
        });
        convertView.findViewById(R.id.item_shop_order_count_female_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(project, true, -1);
            }
        });
        convertView.findViewById(R.id.item_shop_order_count_male_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(project, false, 1);
            }
        });
        convertView.findViewById(R.id.item_shop_order_count_male_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(project, false, -1);
            }
        });
        return convertView;
    }

    private void change(ProjectItem3 project, boolean female, int delta) {
        int count = female ? project.getFemaleCount() : project.getMaleCount();
        // "-" at zero does nothing: no recalculation, event or redraw.
        if (count + delta < 0) {
            return;
        }
        setCount(project, female, count + delta);
        // Recalculating after the count is stored lets assigned see where technicians were placed
        // under the new count.
        ShopOrderActivity.recalcAssignments();
        // Only a rise is checked. For example, going from 2 to 3 with only 2 placed puts the count
        // back to 2 and recalculates, so the lists match the old count; no price event is posted.
        if (delta > 0 && assigned(project, female) < count + delta) {
            setCount(project, female, count);
            ShopOrderActivity.recalcAssignments();
            fillAssigned();
            ToastUtil.show(context, female ? "没有空闲的女技师了" : "没有空闲的男技师了");
            notifyDataSetChanged();
            return;
        }
        fillAssigned();
        // 17 for a rise, 18 for a fall, each carrying one project price, since each change moves
        // the count by one. A price that is not a number makes parseDouble throw.
        Message2 event = new Message2(delta > 0 ? 17 : 18);
        event.setAmount(Double.parseDouble(project.getPrice()));
        EventBus.getDefault().post(event);
        notifyDataSetChanged();
    }

    private static void setCount(ProjectItem3 project, boolean female, int count) {
        if (female) {
            project.setFemaleCount(count);
        } else {
            project.setMaleCount(count);
        }
    }

    private static int assigned(ProjectItem3 project, boolean female) {
        // A technician counts for the project when his projectId equals the project's; the
        // project's id must not be null.
        List<TechItem2> techs = female ? ShopOrderActivity.womanTechs : ShopOrderActivity.manTechs;
        int n = 0;
        for (TechItem2 tech : techs) {
            if (project.getProjectId().equals(tech.getProjectId())) n++;
        }
        return n;
    }

    /** Gives every technician given a project that project's price, length and group terms. */
    private void fillAssigned() {
        for (List<TechItem2> techs : new List[]{ShopOrderActivity.womanTechs, ShopOrderActivity.manTechs}) {
            for (TechItem2 tech : techs) {
                // Technicians with no project are skipped.
                if (tech.getProjectId() == null) continue;
                for (ProjectItem3 project : projects) {
                    // Each technician takes the terms of the project whose id he holds.
                    if (project.getProjectId().equals(tech.getProjectId())) {
                        tech.setPrice(project.getPrice());
                        tech.setProjectDuring(project.getDuring());
                        tech.setLogo(project.getLogo());
                        tech.setIsGroup(project.getIsGroup());
                        tech.setGroupPrice(project.getGroupPrice());
                    }
                }
            }
        }
    }

    private static String assignedNumbers(ProjectItem3 project) {
        StringBuilder text = new StringBuilder();
        for (List<TechItem2> techs : new List[]{ShopOrderActivity.womanTechs, ShopOrderActivity.manTechs}) {
            // A null list is skipped, so rows can be drawn before the lists exist.
            if (techs == null) continue;
            for (TechItem2 tech : techs) {
                if (project.getProjectId().equals(tech.getProjectId())) {
                    // Numbers are joined with "、"; technicians 3 and 5 give "3号、5号", women first.
                    if (text.length() > 0) text.append("、");
                    text.append(tech.getTechNo()).append("号");
                }
            }
        }
        // With no one given, the row shows 未分配技师.
        return text.length() == 0 ? "未分配技师" : text.toString();
    }
}
