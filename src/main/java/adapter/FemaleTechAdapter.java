/*
 * Shows each chosen project of the order screen as a row with its name, length and per-person
 * price, followed by a strip of cells: one per technician already picked for it, then a last cell
 * for adding one. The rows read and change the ProjectItem3 objects in the list they were given,
 * so the order screen sees each removal. ShopOrderActivity's static selectedIndex and inType, and
 * its removeTechSelections, tie these rows to the order screen and to TechnicianSelect.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.ShopOrderActivity;
import com.torroren.business.activity.TechnicianSelect;

import java.util.ArrayList;
import java.util.List;

import bean.ProjectItem3;
import bean.Technician3;

/**
 * The order screen's projects when technicians are picked by name ("按技师"): each chosen project
 * with one cell of itemWidth per technician picked for it, then an "add" cell that opens
 * TechnicianSelect for the project (ShopOrderActivity.selectedIndex). A tap on a technician takes
 * him off the project and his price off the total.
 */
public class FemaleTechAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<ProjectItem3> projects;
    private final int itemWidth;
    private final int orderId;

    public FemaleTechAdapter(Context context, List<ProjectItem3> projects, int itemWidth, int orderId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getView need no null check. A non-null
        // list is kept as given, not copied, so removals made here change the caller's list too.
        this.projects = projects == null ? new ArrayList<ProjectItem3>() : projects;
        this.itemWidth = itemWidth;
        this.orderId = orderId;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_order_pick, parent, false);
        }
        final ProjectItem3 project = projects.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_shop_order_pick_name);
        TextView price = (TextView) convertView.findViewById(R.id.item_shop_order_pick_price);
        LinearLayout techHost = (LinearLayout) convertView.findViewById(R.id.item_shop_order_pick_techs);
        name.setText(project.getProjectName() + "(" + project.getDuring() + "分钟)");
        price.setText("￥" + project.getPrice() + "/位");
        // The row may be recycled from another project; clearing the strip first keeps that
        // project's cells from staying behind.
        techHost.removeAllViews();
        for (final Technician3 tech : project.getTechs()) {
            TextView cell = cell(tech.getTechNo() + "号");
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeTechSelections takes a list, so the one technician tapped is wrapped
                    // in a list of one.
                    List<Technician3> one = new ArrayList<Technician3>();
                    one.add(tech);
                    // The order screen is told, with this project's price, before the technician
                    // leaves the project's own list; notifyDataSetChanged then redraws the strip
                    // without his cell.
                    ShopOrderActivity.removeTechSelections(one, project.getPrice());
                    project.getTechs().remove(tech);
                    notifyDataSetChanged();
                }
            });
            techHost.addView(cell);
        }
        TextView add = cell("+ 选择技师");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per row, so the picker is told which row's add
                // cell was tapped.
                ShopOrderActivity.selectedIndex = position;
                // TechnicianSelect keys a technician's pick by the project's count; the project
                // id keeps the picks of two projects apart.
                if (project.getCount() == null) project.setCount(project.getProjectId());
                Intent intent = new Intent(context, TechnicianSelect.class);
                intent.putExtra("project_id", project.getProjectId());
                intent.putExtra("orderId", orderId);
                intent.putExtra("inType", ShopOrderActivity.inType);
                context.startActivity(intent);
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
        // Padding and right margin are 6 dp turned into pixels; at density 2.0 that is 12 px.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        // Every cell, including the add cell, is itemWidth pixels wide and as tall as its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = pad;
        view.setLayoutParams(params);
        return view;
    }
}
