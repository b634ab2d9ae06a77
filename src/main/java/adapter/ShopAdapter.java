/*
 * Binds each ShopItem of the shop choice list to its name, verified state and check mark. The
 * Koubei line depends on the adapter-wide type as well as the item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.List;

import ch.ShopItem;

/**
 * The shops to choose from when binding: name, verified state, and (type 1) the Koubei binding; the chosen one is checked.
 */
public class ShopAdapter extends BaseListAdapter<ShopItem> {

    /**
     * Only type 1 shows the Koubei binding; for any other type that label stays empty.
     */
    private final int type;

    public ShopAdapter(Context context, List<ShopItem> items, int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shop_select;
    }

    /**
     * A verified value of 1 reads "已认证"; any other value reads "未认证". "已绑定口碑" appears only when
     * type is 1 and the shop reports a binding.
     */
    @Override
    protected void bind(int position, ShopItem item, View row) {
        ((TextView) row.findViewById(R.id.item_shop_select_name)).setText(item.getShopName());
        ((TextView) row.findViewById(R.id.item_shop_select_state)).setText(item.getVerified() == 1 ? "已认证" : "未认证");
        ((TextView) row.findViewById(R.id.item_shop_select_kb)).setText(type == 1 && item.isBindKb() ? "已绑定口碑" : "");
        // INVISIBLE rather than GONE keeps the check's space, so selected and unselected rows line
        // up.
        row.findViewById(R.id.item_shop_select_check).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
