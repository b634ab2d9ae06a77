/*
 * Lists an order's lines for a ListView in a fixed order: projects, then products, then one
 * deposit row when the deposit is not zero. getItem maps a position across the three parts, and
 * getView picks the fields by the item's class, computing each amount with atRate and money.
 * setData, setDeposit and setVipChecked each store their input and redraw, so the amounts follow
 * the member card switch.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torroren.business.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.GoodsItem;
import model.ProjectItem;

/**
 * The lines of an order on the older confirm-pay screen: its projects, then its products, then
 * the deposit taken off (when there is one). With the member card on, a project's units that
 * times cards pay are left out of its amount, and discountable lines cost their price at the
 * card's rate (tenths: 8.5 = 85%).
 */
public class ProjectListAdapter3 extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<GoodsItem> goods;
    private List<ProjectItem> projects;
    private BigDecimal deposit;
    private BigDecimal discount;
    /**
     * Starts false, so lines show at full price with no times-card units until
     * setVipChecked(true).
     */
    private boolean vipChecked;

    public ProjectListAdapter3(Context context, List<GoodsItem> goods, List<ProjectItem> projects, BigDecimal deposit,
                               BigDecimal discount) {
        this.inflater = LayoutInflater.from(context);
        setData(goods, projects, deposit, discount);
    }

    public void setData(List<GoodsItem> goods, List<ProjectItem> projects, BigDecimal deposit, BigDecimal discount) {
        this.goods = goods == null ? new ArrayList<GoodsItem>() : goods;
        this.projects = projects == null ? new ArrayList<ProjectItem>() : projects;
        // A null deposit means no deposit row; a null discount becomes 10, which is full price.
        this.deposit = deposit == null ? BigDecimal.ZERO : deposit;
        this.discount = discount == null ? BigDecimal.TEN : discount;
        notifyDataSetChanged();
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit == null ? BigDecimal.ZERO : deposit;
        notifyDataSetChanged();
    }

    public void setVipChecked(boolean vipChecked) {
        this.vipChecked = vipChecked;
        notifyDataSetChanged();
    }

    private boolean hasDeposit() {
        // Uses compareTo rather than equals, so a deposit of 0.00 also counts as none.
        return deposit.compareTo(BigDecimal.ZERO) != 0;
    }

    @Override
    public int getCount() {
        return projects.size() + goods.size() + (hasDeposit() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        if (position < projects.size()) return projects.get(position);
        position -= projects.size();
        // e.g. with 2 projects and 3 products, position 4 is product index 2 and position 5 is the
        // deposit.
        return position < goods.size() ? goods.get(position) : deposit;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BigDecimal atRate(BigDecimal amount, boolean discountable) {
        // e.g. 200 at discount 8.5 gives 200 × 8.5 / 10 = 170.0000.
        return discountable && vipChecked ? amount.multiply(discount).divide(BigDecimal.TEN, 4, BigDecimal.ROUND_HALF_UP) : amount;
    }

    private static String money(BigDecimal amount) {
        // Unlike PayLineAdapter's money, trailing zeros stay: 170.0000 shows "￥170.00".
        return "￥" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_confirm_pay_project, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_name);
        TextView num = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_num);
        TextView price = (TextView) convertView.findViewById(R.id.item_confirm_pay_project_price);
        Object item = getItem(position);
        if (item instanceof ProjectItem) {
            ProjectItem project = (ProjectItem) item;
            int timesCard = vipChecked ? project.getTimesCardNum() : 0;
            name.setText(project.getProjectName());
            num.setText("×" + project.getProjectNum() + (timesCard > 0 ? "(次卡" + timesCard + "次)" : ""));
            // e.g. price 100, count 3, one unit paid by times card gives 100 × 2 = 200, which
            // shows as ￥170.00 at rate 8.5 on a discountable project.
            BigDecimal amount = new BigDecimal(project.getPrice()).multiply(new BigDecimal(project.getProjectNum() - timesCard));
            price.setText(money(atRate(amount, project.isDiscount())));
        } else if (item instanceof GoodsItem) {
            GoodsItem good = (GoodsItem) item;
            name.setText(good.getName());
            // A count of 2.0 shows "2", while 1.5 stays "1.5".
            num.setText("×" + BigDecimal.valueOf(good.getGoodNum()).stripTrailingZeros().toPlainString());
            BigDecimal amount = BigDecimal.valueOf(good.getPrice()).multiply(BigDecimal.valueOf(good.getGoodNum()));
            price.setText(money(atRate(amount, good.isDiscount())));
        } else {
            name.setText("定金");
            num.setText("");
            // The deposit is taken off the total, so it shows with a minus sign.
            price.setText("-" + money(deposit));
        }
        return convertView;
    }
}
