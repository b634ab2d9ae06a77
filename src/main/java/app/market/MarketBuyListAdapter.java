/*
 * Binds MarketBuy entries to rows inflated from item_market_content, with each row held by a
 * MarketBuyListHolder that also receives the adapter's list type.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.manager.market.holder.MarketBuyListHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseViewHolder;

public class MarketBuyListAdapter extends BaseListAdapter<MarketBuy> {


    /**
     * Handed to each holder at creation, so a later change reaches only holders created after it.
     */
    public int listType;

    public MarketBuyListAdapter(List<MarketBuy> list,int listType) {
        super(list);
        this.listType = listType;
    }

    @Override
    public BaseViewHolder<MarketBuy> createItemHolder(ViewGroup parent, int viewType) {
        return new MarketBuyListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_content, parent, false),listType);
    }
}
