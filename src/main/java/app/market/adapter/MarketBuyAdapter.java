/*
 * Adapts MarketBuy records to rows drawn by MarketOrderHolder over the item_market_order layout.
 */
package app.market.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.home.market.holder.MarketOrderHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class MarketBuyAdapter extends BaseListAdapter<MarketBuy> {

    public MarketBuyAdapter(List<MarketBuy> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder<MarketBuy> createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached to it, since attachToRoot is
        // false.
        return new MarketOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_order, parent, false));
    }
}
