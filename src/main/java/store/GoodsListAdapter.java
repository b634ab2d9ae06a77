/*
 * Shows store order goods (StoreOrderGoods) through BaseAdapter2. The base class calls
 * createHolder for each row, and each row is an item_goods_list view bound by GoodsListHolder.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.manager.store.holder.GoodsListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品列表
 */
public class GoodsListAdapter extends BaseAdapter2<StoreOrderGoods> {

    public GoodsListAdapter(List<StoreOrderGoods> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StoreOrderGoods> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        return new GoodsListHolder(v);
    }

}
