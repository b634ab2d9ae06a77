/*
 * Shows store goods for management through the section-capable BaseListAdapter. For each item row
 * the base class calls createItemHolder, which inflates item_store_goods_list and binds it with
 * StoreGoodsListHolder.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.manager.store.holder.StoreGoodsListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 商品管理
 */
public class StoreGoodsListAdapter extends BaseListAdapter<StoreGoodsInfo> {

    public StoreGoodsListAdapter(List<StoreGoodsInfo> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StoreGoodsInfo> createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_goods_list, parent, false);
        return new StoreGoodsListHolder(v);
    }

}
