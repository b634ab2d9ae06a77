/*
 * Fills each row of a list of stored-value plans from a RechargePlan, turning its charge, reward
 * and discount into the text of the row's three labels.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.NumberFormatUtil;
import model.RechargePlan;

/**
 * The stored-value plans: charge, reward and the discount they give.
 */
public class RechargeListAdapter extends BaseListAdapter<RechargePlan> {

    public RechargeListAdapter(Context context, List<RechargePlan> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_plan;
    }

    /**
     * The discount label is filled only when the discount is strictly between 0 and 10. For
     * example, 8.5 becomes the one-decimal price text plus "折". A value of 10, 0 or anything
     * outside that range leaves the label empty.
     */
    @Override
    protected void bind(int position, RechargePlan item, View row) {
        ((TextView) row.findViewById(R.id.item_recharge_plan_price)).setText("充" + item.getChargePrice() + "元");
        ((TextView) row.findViewById(R.id.item_recharge_plan_reward)).setText("送" + item.getReward() + "元");
        ((TextView) row.findViewById(R.id.item_recharge_plan_discount)).setText(item.getDiscount() >= 10 || item.getDiscount() <= 0 ? "" : NumberFormatUtil.formatPriceOneDecimal(item.getDiscount()) + "折");
    }
}
