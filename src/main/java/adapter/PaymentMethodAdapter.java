/*
 * Gathers the already-paid lines into one list and turns each into a PayLineAdapter row: the
 * project name with its count, the unit price, the way it was paid and its amount. Every setData
 * call replaces the whole list and rebuilds the rows.
 */
package adapter;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.ProjectItem;
import util.AmountUtil;

/**
 * The lines already paid on the cash desk's earlier pages, with how: a group coupon (redeemType
 * 1 美团, 2 大众点评, 3 糯米), a times card (payType 4) or the member card (payType 5).
 */
public class PaymentMethodAdapter extends PayLineAdapter {

    private final List<ProjectItem> items = new ArrayList<ProjectItem>();

    public PaymentMethodAdapter(Context context, List<ProjectItem> payed) {
        this(context, payed, null);
    }

    public PaymentMethodAdapter(Context context, List<ProjectItem> payed, List<ProjectItem> timesCardPayed) {
        super(context);
        setData(payed, timesCardPayed);
    }

    public void setData(List<ProjectItem> payed) {
        setData(payed, null);
    }

    public void setData(List<ProjectItem> payed, List<ProjectItem> timesCardPayed) {
        items.clear();
        // Null lists are skipped; the paid lines come before the times-card ones.
        if (payed != null) items.addAll(payed);
        if (timesCardPayed != null) items.addAll(timesCardPayed);
        rebuild();
    }

    private static String way(ProjectItem item) {
        // A coupon redeem type wins over the pay type; a line with no known coupon and a pay type
        // other than 4 or 5 shows 现金.
        switch (item.getRedeemType()) {
            case 1:
                return "美团";
            case 2:
                return "大众点评";
            case 3:
                return "糯米";
        }
        switch (item.getPayType()) {
            case 4:
                return "次卡";
            case 5:
                return "会员卡";
            default:
                return "现金";
        }
    }

    @Override
    protected void addRows() {
        for (ProjectItem item : items) {
            // Each line's amount comes from AmountUtil.sumAmount over a one-item list, and money()
            // then formats it.
            BigDecimal amount = AmountUtil.sumAmount(Collections.singletonList(item), null);
            row(item.getProjectName() + "×" + item.getCount(), "￥" + item.getPrice(), way(item), money(amount));
        }
    }
}
