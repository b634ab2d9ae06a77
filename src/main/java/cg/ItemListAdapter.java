/*
 * Turns a mixed list of times-card uses, projects and goods into pay lines. addRows walks the
 * items in order and picks the row form from each item's class and from whether a member rate was
 * given. The two-list constructor adds projects before goods, so project rows come first.
 */
package cg;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.PayLineAdapter;
import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;
import util.AmountUtil;

/**
 * A deduction of the cash page as a list: the lines a group coupon pays (ProjectItem, its
 * deducted units), the times-card uses (TimesCardItem, times and price covered), or - with the
 * member rate (×10) - the lines at that rate and what it saves on each.
 */
public class ItemListAdapter extends PayLineAdapter {

    /**
     * Null selects the coupon and times-card form for projects and zero savings for goods; a
     * non-null value is the member rate passed to calcVipDiscount.
     */
    private final BigDecimal discount;
    /**
     * The caller's lists are copied into this list, so later additions or removals in them do not
     * reach these rows.
     */
    private final List<Object> items = new ArrayList<Object>();

    public ItemListAdapter(Context context, BigDecimal discount, List<?> items) {
        super(context);
        this.discount = discount;
        if (items != null) this.items.addAll(items);
        rebuild();
    }

    public ItemListAdapter(Context context, BigDecimal discount, List<GoodsItem> goods, List<ProjectItem> projects) {
        super(context);
        this.discount = discount;
        if (projects != null) this.items.addAll(projects);
        if (goods != null) this.items.addAll(goods);
        rebuild();
    }

    @Override
    protected void addRows() {
        for (Object o : items) {
            if (o instanceof TimesCardItem) {
                TimesCardItem card = (TimesCardItem) o;
                // Times-card row: an empty unit price, the deducted count with 次, and the card's
                // total price as a negative amount.
                row(card.getProjectName(), "", card.getDeductCount() + "次", "-" + money(BigDecimal.valueOf(card.getTotalPrice())));
            } else if (o instanceof ProjectItem) {
                ProjectItem item = (ProjectItem) o;
                if (discount != null) {
                    BigDecimal saved = AmountUtil.calcVipDiscount(discount, Collections.singletonList(item), null);
                    // A positive discounted count wins; otherwise the ordered count is used, so a
                    // discounted count of 0 with a count of 3 shows 3.
                    int n = item.getDiscountCount() > 0 ? item.getDiscountCount() : item.getCount();
                    row(item.getProjectName(), "￥" + item.getPrice(), String.valueOf(n), "-" + money(saved));
                } else {
                    // A positive deducted count wins; otherwise getTimesDeduct is used, so 0 and 2
                    // show 2.
                    int n = item.getDeductCount() > 0 ? item.getDeductCount() : item.getTimesDeduct();
                    row(item.getProjectName(), "￥" + item.getPrice(), String.valueOf(n),
                            "-" + money(AmountUtil.sumDiscount(Collections.singletonList(item), null)));
                }
            } else if (o instanceof GoodsItem) {
                GoodsItem item = (GoodsItem) o;
                // Goods save nothing when no member rate was given.
                BigDecimal saved = discount == null ? BigDecimal.ZERO
                        : AmountUtil.calcVipDiscount(discount, null, Collections.singletonList(item));
                double n = item.getDiscountCount() > 0 ? item.getDiscountCount() : item.getGoodNum();
                row(item.getName(), "￥" + plain(item.getPrice()), plain(n), "-" + money(saved));
            }
        }
    }
}
