/*
 * Shows an order's service list through a nested vertical RecyclerView inside one row of the
 * order-detail list. The adapter is created once and refilled on each bind from serviceList of the
 * OrderWrapper in extra.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.OrderDetailTechAdapter;

/**
 * Description: 技师信息
 */
public class OrderDetailServiceHolder extends BaseViewHolder {

    @BindView(R.id.item_order_detail_tech_rv)
    public RecyclerView rvTech;
    public final OrderDetailTechAdapter techAdapter;

    public OrderDetailServiceHolder(View itemView) {
        super(itemView);

        // Relies on rvTech having been bound by super(itemView); unlike the product and
        // recommendation lists, no divider decoration is added here.
        rvTech.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        techAdapter = new OrderDetailTechAdapter(null);
        rvTech.setAdapter(techAdapter);
    }

    @Override
    public void bindData(List data, int position, BaseAdapter2 adapter) {
        // With the raw BaseViewHolder type, data and adapter carry no element type; both are
        // ignored, and an extra that is not an OrderWrapper leaves the inner list unchanged.
        if (extra instanceof OrderWrapper) {
            OrderWrapper orderWrapper = (OrderWrapper) extra;
            techAdapter.setItems(orderWrapper.orderInfo.serviceList);
        }
    }
}
