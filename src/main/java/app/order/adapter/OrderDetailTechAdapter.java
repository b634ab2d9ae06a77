/*
 * Lists TechManager entries as rows, each filled by an OrderDetailTechHolder; the list passes
 * straight through the constructor to BaseAdapter2.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.holder.OrderDetailTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述：订单详情 - 技师服务
 */
public class OrderDetailTechAdapter extends BaseAdapter2<TechManager> {

    public OrderDetailTechAdapter(List<TechManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the new row detached so RecyclerView can attach it.
        return new OrderDetailTechHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_tech, parent, false));
    }

}
