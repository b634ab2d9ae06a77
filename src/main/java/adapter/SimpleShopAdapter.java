/*
 * Binds each ShopItem to the shared item_shop_select row, showing the shop name, the verified
 * state and a check on the selected shop.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import ch.ShopItem;

/**
 * The shops to choose from: name and verified state; the chosen one is checked.
 */
public class SimpleShopAdapter extends BaseListAdapter<ShopItem> {

    public SimpleShopAdapter(Context context, List<ShopItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        // The same row layout as ShopAdapter, but this adapter never sets the Koubei label, so it
        // keeps whatever the layout gives it.
        return R.layout.item_shop_select;
    }

    @Override
    protected void bind(int position, ShopItem item, View row) {
        ((TextView) row.findViewById(R.id.item_shop_select_name)).setText(item.getShopName());
        ((TextView) row.findViewById(R.id.item_shop_select_state)).setText(item.getVerified() == 1 ? "已认证" : "未认证");
        // INVISIBLE keeps the check's space, so the rows line up whether or not a shop is chosen.
        row.findViewById(R.id.item_shop_select_check).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
