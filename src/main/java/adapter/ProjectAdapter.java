package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;

import app.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import bean.OrderCard;
import bean.OrderProject;
import bean.ProjectItem3;
import model.ProjectItem;

/**
 * Projects in two places of the older screens:
 * <ul>
 * <li>the booking screen's grid of the shop's projects (bean.ProjectItem3): name and price, the
 * chosen ones marked; the grid's column count sets the cell width;</li>
 * <li>the pay details' deduction lists (model.ProjectItem): project, the member discount (or the
 * number of group coupons) and the amount taken off;</li>
 * <li>the older confirm-pay screen's order lines (bean.OrderProject, then bean.OrderCard): name,
 * count (the units the member's times cards pay marked) and amount; a tap on a project goes to
 * the callback.</li>
 * </ul>
 */
public class ProjectAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private List<?> items;
    private final boolean grid;
    private final int columns;
    private List<OrderCard> cards;
    private Callback callback;

    /** Told of a tap on a project line of the confirm-pay screen. */
    public interface Callback {
        void onItemClick(int position);
    }

    /** The confirm-pay screen's lines: projects, then card lines. */
    public ProjectAdapter(Context context, List<OrderProject> projects, List<OrderCard> cards, Callback callback) {
        this(context, (List<ProjectItem>) null);
        setData(projects, cards);
        this.callback = callback;
    }

    public void setData(List<OrderProject> projects, List<OrderCard> cards) {
        this.items = projects == null ? new ArrayList<OrderProject>() : projects;
        this.cards = cards == null ? new ArrayList<OrderCard>() : cards;
        notifyDataSetChanged();
    }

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
        return items.size() + (cards == null ? 0 : cards.size());
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : cards.get(position - items.size());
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
        if (cards != null) return orderLine(position, convertView, parent);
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

    private View orderLine(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_pay_project, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_name);
        TextView num = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_num);
        TextView price = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_price);
        Object item = getItem(position);
        if (item instanceof OrderProject) {
            OrderProject project = (OrderProject) item;
            name.setText(project.getProjectName());
            num.setText("×" + project.getCount() + (project.getVipCount() > 0 ? "(次卡" + project.getVipCount() + ")" : ""));
            price.setText("￥" + NumberFormatUtil.format(project.getPrice()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.onItemClick(position);
                }
            });
        } else {
            OrderCard card = (OrderCard) item;
            name.setText(card.getName());
            num.setText("×" + card.getCount());
            price.setText("￥" + NumberFormatUtil.format(card.getPrice()));
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
