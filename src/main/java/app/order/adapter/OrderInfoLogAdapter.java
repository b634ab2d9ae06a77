/*
 * Lists OrderInfoLog entries as rows, each filled by an OrderInfoLogHolder; the constructor hands
 * the list to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfoLog;
import com.torroren.business.home.order.holder.OrderInfoLogHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单流水订单记录
 */
public class OrderInfoLogAdapter extends BaseAdapter2<OrderInfoLog> {

    public OrderInfoLogAdapter(List<OrderInfoLog> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<OrderInfoLog> createHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row detached so RecyclerView can attach it itself.
        return new OrderInfoLogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info_log, parent, false));
    }

}
