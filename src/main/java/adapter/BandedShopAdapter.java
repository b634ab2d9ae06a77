/*
 * Shows ShopInfo items in item_shop_info rows, using BaseListAdapter's getView, which inflates a
 * row once and calls bind for every position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import model.ShopInfo;

/**
 * The shops bound to the account.
 */
public class BandedShopAdapter extends BaseListAdapter<ShopInfo> {

    public BandedShopAdapter(Context context, List<ShopInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shop_info;
    }

    /**
     * Status 1 shows 已认证; any other value, including 0 or an unknown code, shows 未认证.
     */
    @Override
    protected void bind(int position, ShopInfo item, View row) {
        ((TextView) row.findViewById(R.id.item_shop_info_name)).setText(item.getShopName());
        ((TextView) row.findViewById(R.id.item_shop_info_state)).setText(item.getStatus() == 1 ? "已认证" : "未认证");
    }
}
