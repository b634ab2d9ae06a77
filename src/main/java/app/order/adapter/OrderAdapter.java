/*
 * Turns a list of OrderInfo entries into rows drawn by OrderHolder. It builds on BaseListAdapter
 * and supplies only the item holder through createItemHolder.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.order.holder.OrderHolder;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<OrderInfo> {

    public OrderAdapter(List<OrderInfo> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<OrderInfo> createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, without attaching it;
        // attaching is left to the list.
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }
}
