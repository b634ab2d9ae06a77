package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

import bean.ProjectItem3;
import model.ProjectItem;

/**
 * Projects in two places of the older screens:
 * <ul>
 * <li>the booking screen's grid of the shop's projects (bean.ProjectItem3): name and price, the
 * chosen ones marked; the grid's column count sets the cell width;</li>
 * <li>the pay details' deduction lists (model.ProjectItem): project, the member discount (or the
 * number of group coupons) and the amount taken off.</li>
 * </ul>
 */
public class ProjectAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<?> items;
    private final boolean grid;
    private final int columns;

    /** The booking grid: columns cells to a line. */
    public ProjectAdapter(Context context, List<ProjectItem3> projects, int columns) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = projects == null ? new ArrayList<ProjectItem3>() : projects;
        this.grid = true;
        this.columns = Math.max(columns, 1);
    }

    /** A pay-details deduction list. */
    public ProjectAdapter(Context context, List<ProjectItem> deductions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = deductions == null ? new ArrayList<ProjectItem>() : deductions;
        this.grid = false;
        this.columns = 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return grid ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return grid ? gridCell(position, convertView, parent) : deductionRow(position, convertView, parent);
    }

    private View gridCell(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_project, parent, false);
            int width = parent.getWidth() > 0 ? parent.getWidth() / columns : AbsListView.LayoutParams.MATCH_PARENT;
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        ProjectItem3 project = (ProjectItem3) items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_book_project_name);
        TextView price = (TextView) convertView.findViewById(R.id.item_book_project_price);
        name.setText(project.getProjectName());
        price.setText("￥" + project.getPrice());
        boolean chosen = project.isSelected();
        convertView.setBackgroundResource(chosen ? R.drawable.shape_blue_stroke : R.drawable.shape_gray_stroke);
        int color = context.getResources().getColor(chosen ? R.color.blue_light : R.color.two_level);
        name.setTextColor(color);
        price.setTextColor(color);
        return convertView;
    }

    private View deductionRow(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pay_deduction, parent, false);
        }
        ProjectItem item = (ProjectItem) items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_pay_deduction_name);
        TextView detail = (TextView) convertView.findViewById(R.id.item_pay_deduction_detail);
        TextView amount = (TextView) convertView.findViewById(R.id.item_pay_deduction_amount);
        name.setText(item.getProjectName());
        // A member discount row carries the rate ("8.5" = 8.5折); a group row only the coupon
        // count, kept in isMemDis.
        String rate = item.getMemDiscount();
        if (rate != null && rate.length() > 0) {
            detail.setText(rate + "折");
        } else {
            detail.setText("×" + item.getIsMemDis());
        }
        amount.setText("-￥" + item.getDisPrice());
        return convertView;
    }
}
