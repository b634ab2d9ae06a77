/*
 * Lists PayInfo entries as rows, each filled by an OrderPayHolder; the constructor passes the list
 * straight to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;
import com.torroren.business.home.order.holder.OrderPayHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情页（结账完成）：收款
 */

public class OrderPayAdapter extends BaseAdapter2<PayInfo> {

    public OrderPayAdapter(List<PayInfo> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<PayInfo> createHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, as RecyclerView requires for views it manages.
        return new OrderPayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_pay, parent, false));
    }

}
