/*
 * Binds each VipCard to an item_vip_card row, the same layout and fields as the card plan list:
 * amount charged, reward, discount text and shop name.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import app.util.NumberFormatUtil;
import model.VipCard;

/**
 * The stored-value card plans to choose from.
 */
public class VipSelectAdapter extends BaseListAdapter<VipCard> {

    public VipSelectAdapter(Context context, List<VipCard> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vip_card;
    }

    /**
     * A discount of 10 or more, or 0 or less, shows 无折扣. A value strictly between, such as 8.5,
     * goes through formatPriceOneDecimal and is followed by 折.
     */
    @Override
    protected void bind(int position, VipCard item, View row) {
        ((TextView) row.findViewById(R.id.item_vip_card_price)).setText("充" + item.getChargePrice() + "元");
        ((TextView) row.findViewById(R.id.item_vip_card_reward)).setText("送" + item.getReward() + "元");
        ((TextView) row.findViewById(R.id.item_vip_card_discount)).setText(item.getDiscount() >= 10 || item.getDiscount() <= 0 ? "无折扣" : NumberFormatUtil.formatPriceOneDecimal(item.getDiscount()) + "折");
        ((TextView) row.findViewById(R.id.item_vip_card_shop)).setText(item.getShopName());
    }
}
