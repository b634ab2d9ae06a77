/*
 * Gives DeductAdapter one index space: positions below projects.size() are projects and the rest
 * are goods. Each hook (name, price, max, value, setValue) first resolves the position through
 * getItem, then branches on the item's type. setValue writes the chosen count into the held
 * ProjectItem or GoodsItem, and getProjects and getGoods return new lists holding those same
 * objects, which is how the caller reads the choices back.
 */
package adapter;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import model.GoodsItem;
import model.ProjectItem;

/**
 * The lines and products the member card may pay at its rate (×10): of each up to its count,
 * the units chosen kept as discountCount; the price column shows the price at the rate.
 */
public class VipCanPayAdapter extends DeductAdapter {

    /**
     * Rate out of ten. A null rate becomes 10, which leaves every price unchanged.
     */
    private final BigDecimal discount;
    private List<GoodsItem> goods = new ArrayList<GoodsItem>();
    private List<ProjectItem> projects = new ArrayList<ProjectItem>();

    public VipCanPayAdapter(Context context, BigDecimal discount, List<GoodsItem> goods, List<ProjectItem> projects) {
        super(context);
        this.discount = discount == null ? BigDecimal.TEN : discount;
        setData(goods, projects);
    }

    public void setData(List<GoodsItem> goods, List<ProjectItem> projects) {
        this.goods = goods == null ? new ArrayList<GoodsItem>() : goods;
        this.projects = projects == null ? new ArrayList<ProjectItem>() : projects;
        // Null lists become empty, so getCount and getItem work on a fresh adapter.
        notifyDataSetChanged();
    }

    public ArrayList<ProjectItem> getProjects() {
        // A new list of the same item objects; adding or removing entries does not touch the
        // adapter.
        return new ArrayList<ProjectItem>(projects);
    }

    public ArrayList<ProjectItem> getItems() {
        return getProjects();
    }

    public ArrayList<GoodsItem> getGoods() {
        return new ArrayList<GoodsItem>(goods);
    }

    public ArrayList<GoodsItem> getCardItems() {
        return getGoods();
    }

    @Override
    public int getCount() {
        return projects.size() + goods.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with 2 projects and 3 goods, position 3 returns goods.get(1).
        return position < projects.size() ? projects.get(position) : goods.get(position - projects.size());
    }

    private String atRate(BigDecimal price) {
        // Example: price 50 at rate 8.5 gives 50 × 8.5 / 10 = 42.5, rounded half up to 42.50 and
        // shown as ￥42.5.
        return "￥" + price.multiply(discount).divide(BigDecimal.TEN).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    @Override
    protected String name(int position) {
        Object item = getItem(position);
        return item instanceof ProjectItem ? ((ProjectItem) item).getProjectName() : ((GoodsItem) item).getName();
    }

    @Override
    protected String price(int position) {
        Object item = getItem(position);
        if (item instanceof ProjectItem) {
            // Project prices are parsed from their string form. A price that is null or does not
            // parse leaves an empty price cell.
            try {
                return atRate(new BigDecimal(((ProjectItem) item).getPrice()));
            } catch (Exception e) {
                return "";
            }
        }
        return atRate(BigDecimal.valueOf(((GoodsItem) item).getPrice()));
    }

    @Override
    protected int max(int position) {
        Object item = getItem(position);
        // Goods quantities may be fractional; the cap is the whole units, so 2.5 allows at most 2.
        return item instanceof ProjectItem ? ((ProjectItem) item).getCount() : (int) Math.floor(((GoodsItem) item).getGoodNum());
    }

    @Override
    protected int value(int position) {
        Object item = getItem(position);
        return item instanceof ProjectItem ? ((ProjectItem) item).getDiscountCount() : ((GoodsItem) item).getDiscountCount();
    }

    @Override
    protected void setValue(int position, int value) {
        Object item = getItem(position);
        if (item instanceof ProjectItem) {
            ((ProjectItem) item).setDiscountCount(value);
        } else {
            ((GoodsItem) item).setDiscountCount(value);
        }
    }
}
