/*
 * Lists payment methods for a store order. BaseAdapter2 calls createHolder for each row, which
 * inflates item_store_order_pay and binds it with StoreOrderPayHolder, with no other state.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderPay;
import com.torroren.business.manager.store.holder.StoreOrderPayHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 商品支付方式
 */
public class StoreOrderPayAdapter extends BaseAdapter2<StoreOrderPay> {

    public StoreOrderPayAdapter(List<StoreOrderPay> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<StoreOrderPay> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_order_pay, parent, false);
        return new StoreOrderPayHolder(v);
    }

}
