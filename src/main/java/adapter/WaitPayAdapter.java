/*
 * Keeps two layers: base lines set by setData, and a rest layer that updateDeductItems or
 * refreshVipItems rebuilds. Each of those clears both rest lists first, so only the latest call
 * counts. Every change ends in the inherited rebuild(). addRows lists base projects, then rest
 * projects, then base goods, then rest goods. Rest lines come from item.copy() with the count
 * changed on the result.
 */
package adapter;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.GoodsItem;
import model.ProjectItem;

/**
 * The lines still to pay on the older cash desk (name, unit price, count, amount): the lines
 * given, plus what a pay page leaves of the lines it may pay - the part not deducted
 * (updateDeductItems / refreshDeductItems: count - deductCount) or not at the member rate
 * (refreshVipItems: count - discountCount). getItems / getGoodsItems give all of them, each
 * with its count to pay.
 */
public class WaitPayAdapter extends PayLineAdapter {

    private List<GoodsItem> goods = new ArrayList<GoodsItem>();
    private List<ProjectItem> projects = new ArrayList<ProjectItem>();
    /**
     * Rest layer, replaced as a whole by each deduct or member-rate pass.
     */
    private final List<ProjectItem> restProjects = new ArrayList<ProjectItem>();
    private final List<GoodsItem> restGoods = new ArrayList<GoodsItem>();

    public WaitPayAdapter(Context context, List<GoodsItem> goods, List<ProjectItem> projects) {
        super(context);
        setData(goods, projects);
    }

    public WaitPayAdapter(Context context, String priceInfo, List<ProjectItem> projects) {
        // The cast picks the List<GoodsItem> overload; a bare null would match both constructors
        // and not compile.
        this(context, (List<GoodsItem>) null, projects);
    }

    public void setData(List<GoodsItem> goods, List<ProjectItem> projects) {
        this.goods = goods == null ? new ArrayList<GoodsItem>() : goods;
        this.projects = projects == null ? new ArrayList<ProjectItem>() : projects;
        rebuild();
    }

    public void update(String priceInfo, List<ProjectItem> projects) {
        // Keeps the current goods and rest layer, and replaces only the base projects.
        setData(goods, projects);
    }

    public void updateDeductItems(List<ProjectItem> items) {
        restProjects.clear();
        // Goods are cleared too, so rest goods from an earlier member-rate pass do not linger
        // after a deduct pass.
        restGoods.clear();
        if (items != null) {
            for (ProjectItem item : items) {
                // Example: count 5 with 2 deducted leaves a rest line of 3. A line with rest 0 or
                // less is dropped.
                int rest = item.getCount() - item.getDeductCount();
                if (rest > 0) {
                    ProjectItem copy = item.copy();
                    copy.setCount(rest);
                    // The rest line carries no deduction of its own.
                    copy.setDeductCount(0);
                    restProjects.add(copy);
                }
            }
        }
        rebuild();
    }

    public void refreshDeductItems(List<ProjectItem> items) {
        updateDeductItems(items);
    }

    public void refreshVipItems(BigDecimal discount, List<GoodsItem> goods, List<ProjectItem> projects) {
        restProjects.clear();
        restGoods.clear();
        if (projects != null) {
            for (ProjectItem item : projects) {
                // Example: count 4 with 1 at the member rate leaves 3 to pay at full price.
                int rest = item.getCount() - item.getDiscountCount();
                if (rest > 0) {
                    ProjectItem copy = item.copy();
                    copy.setCount(rest);
                    copy.setDiscountCount(0);
                    restProjects.add(copy);
                }
            }
        }
        if (goods != null) {
            for (GoodsItem item : goods) {
                // Goods counts may be fractional: 2.5 units with 2 at the rate leaves 0.5 to pay.
                double rest = item.getGoodNum() - item.getDiscountCount();
                if (rest > 0) {
                    GoodsItem copy = item.copy();
                    copy.setGoodNum(rest);
                    copy.setDiscountCount(0);
                    restGoods.add(copy);
                }
            }
        }
        rebuild();
    }

    public ArrayList<ProjectItem> getItems() {
        // Base lines come first, then rest lines, and the same order is used for the rows.
        ArrayList<ProjectItem> all = new ArrayList<ProjectItem>(projects);
        all.addAll(restProjects);
        return all;
    }

    public ArrayList<GoodsItem> getGoodsItems() {
        ArrayList<GoodsItem> all = new ArrayList<GoodsItem>(goods);
        all.addAll(restGoods);
        return all;
    }

    @Override
    protected void addRows() {
        for (ProjectItem item : getItems()) {
            // A project line's amount comes from AmountUtil.sumAmount over a single-element list
            // holding just that line.
            BigDecimal price = util.AmountUtil.sumAmount(java.util.Collections.singletonList(item), null);
            row(item.getProjectName(), "￥" + item.getPrice(), String.valueOf(item.getCount()), money(price));
        }
        for (GoodsItem item : getGoodsItems()) {
            // A goods amount is price × count, both converted with BigDecimal.valueOf, e.g. 12.5 ×
            // 0.5 = 6.25.
            row(item.getName(), "￥" + plain(item.getPrice()), plain(item.getGoodNum()),
                    money(BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(item.getGoodNum()))));
        }
    }
}
