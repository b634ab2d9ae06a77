/*
 * Shows an order's goods with MarketOrderGoodsHolder over item_market_order_goods, reporting at
 * most two rows whatever the list size.
 */
package app.market.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.home.market.holder.MarketOrderGoodsHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class MarketOrderGoodsAdapter extends BaseAdapter2<StoreOrderGoods> {

    public MarketOrderGoodsAdapter(List<StoreOrderGoods> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<StoreOrderGoods> createHolder(ViewGroup parent, int viewType) {
        return new MarketOrderGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_order_goods, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Otherwise the count is the smaller of size and 2: five
        // goods give 2, one gives 1, an empty list gives 0.
        if (items == null)
            return 0;
        // 最多显示两条
        return items.size() > 2 ? 2 : items.size();
    }
}
