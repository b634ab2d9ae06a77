/*
 * Binds each ShopInfo to an item_shop_info row: the shop's name, and a state text that is the same
 * fixed 未绑定 on every row because no state is read from the item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import model.ShopInfo;

/**
 * The shops not yet bound to the account.
 */
public class UnbandedShopAdapter extends BaseListAdapter<ShopInfo> {

    public UnbandedShopAdapter(Context context, List<ShopInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shop_info;
    }

    @Override
    protected void bind(int position, ShopInfo item, View row) {
        ((TextView) row.findViewById(R.id.item_shop_info_name)).setText(item.getShopName());
        ((TextView) row.findViewById(R.id.item_shop_info_state)).setText("未绑定");
    }
}
