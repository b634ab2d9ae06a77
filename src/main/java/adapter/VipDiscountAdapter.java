/*
 * Lists a fixed array of discount fractions against one project price. Each row computes its rate
 * label and member price with BigDecimal at bind time, so nothing is cached and both inputs stay
 * as given at construction.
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

/**
 * The shop's member card discounts applied to a project's price: one row per discount
 * (consume_discount as a fraction, 0.85 = 8.5折) with the member price it gives.
 */
public class VipDiscountAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final double[] discounts;
    /**
     * Base price that every discount row is applied to.
     */
    private final double price;

    public VipDiscountAdapter(Context context, double[] discounts, double price) {
        this.inflater = LayoutInflater.from(context);
        // A null array becomes empty, so the list shows no rows.
        this.discounts = discounts == null ? new double[0] : discounts;
        this.price = price;
    }

    @Override
    public int getCount() {
        return discounts.length;
    }

    @Override
    public Double getItem(int position) {
        // Returns the boxed fraction, e.g. 0.85.
        return discounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_vip_discount, parent, false);
        }
        // BigDecimal.valueOf goes through the double's shortest string form, so 0.85 stays 0.85
        // rather than its binary expansion.
        BigDecimal discount = BigDecimal.valueOf(discounts[position]);
        // Example: price 120 at 0.85 gives 102.00, shown as ￥102, and the label is 0.85 × 10 =
        // 8.5, shown as 8.5折.
        BigDecimal memberPrice = BigDecimal.valueOf(price).multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
        ((TextView) convertView.findViewById(R.id.item_vip_discount_rate))
                .setText(discount.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折");
        ((TextView) convertView.findViewById(R.id.item_vip_discount_price))
                .setText("￥" + memberPrice.stripTrailingZeros().toPlainString());
        return convertView;
    }
}
