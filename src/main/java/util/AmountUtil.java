package util;

import java.math.BigDecimal;
import java.util.List;

import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;

/**
 * The sums of the older cash desk. A project line costs price × count; a product price ×
 * goodNum. The member rate is given ×10 (8.5 = 8.5折, 10 = none). Null lists count as empty.
 */
public class AmountUtil {

    private static final BigDecimal TEN = BigDecimal.TEN;

    private AmountUtil() {
    }

    static BigDecimal price(ProjectItem item) {
        try {
            return new BigDecimal(item.getPrice());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal line(ProjectItem item, int count) {
        return price(item).multiply(new BigDecimal(count));
    }

    private static BigDecimal line(GoodsItem item, double count) {
        return BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(count));
    }

    /** What the lines cost in full. */
    public static BigDecimal sumAmount(List<ProjectItem> projects, List<GoodsItem> goods) {
        BigDecimal total = BigDecimal.ZERO;
        if (projects != null) for (ProjectItem item : projects) total = total.add(line(item, item.getCount()));
        if (goods != null) for (GoodsItem item : goods) total = total.add(line(item, item.getGoodNum()));
        return total;
    }

    public static BigDecimal getTotal(List<ProjectItem> projects, List<GoodsItem> goods) {
        return sumAmount(projects, goods);
    }

    /** What the settled project lines cost (the price kind is the lines' own price). */
    public static BigDecimal calcTotal(List<ProjectItem> projects, String priceInfo) {
        return sumAmount(projects, null);
    }

    /** What is left to pay of lines after their deducted part (count - deductCount). */
    public static BigDecimal calcPendingTotal(List<ProjectItem> projects, List<GoodsItem> goods) {
        BigDecimal total = BigDecimal.ZERO;
        if (projects != null) {
            for (ProjectItem item : projects) total = total.add(line(item, Math.max(item.getCount() - item.getDeductCount(), 0)));
        }
        return total.add(sumAmount(null, goods));
    }

    public static BigDecimal sumDeductAmount(List<ProjectItem> projects, List<GoodsItem> goods) {
        return calcPendingTotal(projects, goods);
    }

    /**
     * What a deduction list takes off: project lines their deducted part (deductCount, or the
     * times taken for a times card), times-card uses the price they cover.
     */
    public static BigDecimal sumDiscount(List<?> items, List<GoodsItem> goods) {
        BigDecimal total = BigDecimal.ZERO;
        if (items != null) {
            for (Object o : items) {
                if (o instanceof ProjectItem) {
                    ProjectItem item = (ProjectItem) o;
                    int n = item.getDeductCount() > 0 ? item.getDeductCount() : item.getTimesDeduct();
                    total = total.add(line(item, n));
                } else if (o instanceof TimesCardItem) {
                    total = total.add(BigDecimal.valueOf(((TimesCardItem) o).getTotalPrice()));
                }
            }
        }
        return total.add(sumAmount(null, goods));
    }

    /** The units of a line paid at the member rate: its discountCount, else all of it. */
    static int discounted(ProjectItem item) {
        return item.getDiscountCount() > 0 ? item.getDiscountCount() : item.getCount();
    }

    static double discounted(GoodsItem item) {
        return item.getDiscountCount() > 0 ? item.getDiscountCount() : item.getGoodNum();
    }

    /** What the member rate saves on the lines. */
    public static BigDecimal calcVipDiscount(BigDecimal discount, List<ProjectItem> projects, List<GoodsItem> goods) {
        if (discount == null || discount.compareTo(TEN) >= 0) return BigDecimal.ZERO;
        BigDecimal full = BigDecimal.ZERO;
        if (projects != null) for (ProjectItem item : projects) full = full.add(line(item, discounted(item)));
        if (goods != null) for (GoodsItem item : goods) full = full.add(line(item, discounted(item)));
        BigDecimal off = TEN.subtract(discount).divide(TEN);
        return full.multiply(off).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal getDiscountAmount(BigDecimal discount, List<ProjectItem> projects, List<GoodsItem> goods) {
        return calcVipDiscount(discount, projects, goods);
    }

    /** What the lines cost with their discounted units at the member rate. */
    public static BigDecimal sumVipAmount(BigDecimal discount, List<GoodsItem> goods, List<ProjectItem> projects) {
        return sumAmount(projects, goods).subtract(calcVipDiscount(discount, projects, goods));
    }
}
