/*
 * Shows the goods inside a store order. Each row holder receives the orderType given at
 * construction, and the one-argument constructor uses 0 as that type.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.manager.store.holder.StoreOrderGoodsHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品列表
 */
public class StoreOrderGoodsAdapter extends BaseAdapter2<StoreOrderGoods> {

    /**
     * The type is passed to each holder as it is created, so changing it later affects only new
     * holders.
     */
    public int orderType;

    public StoreOrderGoodsAdapter(List<StoreOrderGoods> list, int type) {
        super(list);
        orderType = type;
    }

    public StoreOrderGoodsAdapter(List<StoreOrderGoods> list) {
        super(list);
        // Without an explicit type the adapter uses 0, which is the value holders receive from
        // this constructor.
        orderType = 0;
    }

    @Override
    public BaseViewHolder<StoreOrderGoods> createHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every row uses item_store_order_goods.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_order_goods, parent, false);
        return new StoreOrderGoodsHolder(v, orderType);
    }

}
