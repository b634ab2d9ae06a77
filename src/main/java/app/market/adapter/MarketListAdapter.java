/*
 * Turns MarketList items into rows, each new holder wrapping a view inflated from
 * item_market_list.
 */
package app.market.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.home.market.holder.MarketListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 营销列表
 */
public class MarketListAdapter extends BaseAdapter2<MarketList> {

    public MarketListAdapter(List<MarketList> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<MarketList> createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent only supplies layout params; the row comes back
        // unattached.
        return new MarketListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_list, parent, false));
    }
}
