/*
 * Shows technician rows for an order and never more than ten of them. It also carries an OrderInfo
 * that callers set separately from the list, through setOrderInfo, for use alongside the
 * technicians.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.holder.OrderTechHolder;

import java.util.List;

public class OrderTechAdapter extends BaseAdapter2<TechManager> {
    public OrderInfo orderInfo;

    public OrderTechAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        return new OrderTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_tech, parent, false));
    }

    @Override
    public int getItemCount() {
        // The display is capped at ten. A list of 15 shows 10 rows and a list of 7 shows 7;
        // entries after the tenth stay in the list but get no row.
        return super.getItemCount() <= 10 ? super.getItemCount() : 10;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
