/*
 * Shows store orders through the section-capable BaseListAdapter. For each item row the base class
 * calls createItemHolder, which inflates item_store_order_list and binds it with
 * StoreOrderListHolder.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.manager.store.holder.StoreOrderListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 商城订单列表
 */
public class StoreOrderListAdapter extends BaseListAdapter<StoreOrderInfo> {

    public StoreOrderListAdapter(List<StoreOrderInfo> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StoreOrderInfo> createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_order_list, parent, false);
        return new StoreOrderListHolder(v);
    }

}
