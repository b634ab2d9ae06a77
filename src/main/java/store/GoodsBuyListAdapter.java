/*
 * Shows purchase records (MarketBuy) through the section-capable BaseListAdapter. The base class
 * calls createItemHolder for item rows, and each row is an item_goods_content view bound by
 * GoodsBuyListHolder.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.manager.store.holder.GoodsBuyListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 商品购买详情
 */
public class GoodsBuyListAdapter extends BaseListAdapter<MarketBuy> {

    public GoodsBuyListAdapter(List<MarketBuy> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<MarketBuy> createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_content, parent, false);
        return new GoodsBuyListHolder(v);
    }

}
