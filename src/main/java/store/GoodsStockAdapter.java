/*
 * Shows stock per specification value. It reuses the GoodsStandardValue items, but the
 * item_goods_stock layout and GoodsStockHolder give each row a stock-specific presentation.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandardValue;
import com.torroren.business.manager.store.holder.GoodsStockHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 库存
 */
public class GoodsStockAdapter extends BaseAdapter2<GoodsStandardValue> {

    public GoodsStockAdapter(List<GoodsStandardValue> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<GoodsStandardValue> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_stock, parent, false);
        return new GoodsStockHolder(v);
    }

}
