/*
 * Lists the booked projects in a ListView. getView rebuilds each row's technician strip from the
 * project's current technician list. The two click handlers change shared state:
 * ShopBookActivity's static selectedIndex and removeTechs, the project's own list, and an EventBus
 * post. notifyDataSetChanged redraws the rows after a removal.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.ShopBookActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;
import bean.ProjectItem3;
import bean.Technician3;
import de.greenrobot.event.EventBus;

/**
 * The projects chosen on the booking screen, each with the staff chosen for it (one cell of
 * itemWidth per technician, then an "add" cell). Tapping "add" makes the project the one staff
 * are chosen for (ShopBookActivity.selectedIndex) and posts event 56, which opens the time and
 * then the staff pick; tapping a technician takes him off the project and his price off the total.
 */
public class SelectedProjectAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ProjectItem3> projects;
    private final int itemWidth;

    public SelectedProjectAdapter(Context context, List<ProjectItem3> projects, int itemWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes empty, so getCount returns 0.
        this.projects = projects == null ? new ArrayList<ProjectItem3>() : projects;
        this.itemWidth = itemWidth;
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and the layout is inflated only when there is none.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_selected_project, parent, false);
        }
        final ProjectItem3 project = projects.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_book_selected_project_name);
        TextView price = (TextView) convertView.findViewById(R.id.item_book_selected_project_price);
        LinearLayout techHost = (LinearLayout) convertView.findViewById(R.id.item_book_selected_project_techs);
        name.setText(project.getProjectName());
        price.setText("￥" + project.getPrice() + "/位");

        // The strip is cleared first; otherwise a recycled row would keep the previous project's
        // cells and add new ones after them.
        techHost.removeAllViews();
        for (final Technician3 tech : project.getTechList()) {
            // A selectType of 0 means no particular technician was picked, shown as "任意";
            // otherwise the cell shows the technician number.
            TextView cell = cell(tech.getSelectType() == 0 ? "任意" : tech.getTechNo());
            cell.setSelected(true);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeTechs takes a list, so the single technician is wrapped in one,
                    // together with this project's price.
                    List<Technician3> one = new ArrayList<Technician3>();
                    one.add(tech);
                    ShopBookActivity.removeTechs(one, project.getPrice());
                    // The technician is dropped from the project after the activity has been told,
                    // and the redraw then rebuilds the strip without him.
                    project.getTechList().remove(tech);
                    notifyDataSetChanged();
                }
            });
            techHost.addView(cell);
        }
        TextView add = cell("+ 选择员工");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index has to be set before the post, so that whoever handles event 56 knows
                // which project the staff pick is for.
                ShopBookActivity.selectedIndex = position;
                EventBus.getDefault().post(new Message2(56));
            }
        });
        techHost.addView(add);
        return convertView;
    }

    private TextView cell(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getResources().getColor(R.color.two_level));
        view.setBackgroundResource(R.drawable.shape_gray_stroke);
        // 6dp in pixels: at density 2.0 this is 12 px. It is used for both the vertical padding
        // and the right margin between cells.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        // Every cell has the fixed pixel width given to the constructor; its height wraps the
        // text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = pad;
        view.setLayoutParams(params);
        return view;
    }
}
