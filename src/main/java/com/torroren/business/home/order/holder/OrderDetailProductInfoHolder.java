/*
 * Shows an order's product list as a nested vertical list inside one row of the outer order-detail
 * list. The constructor builds the inner RecyclerView and its adapter once. bindData then replaces
 * the inner items with goodsList from the OrderWrapper held in extra.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.ProductManager;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.order.adapter.OrderDetailProductAdapter;

/**
 * Description: 产品信息
 */
public class OrderDetailProductInfoHolder extends BaseViewHolder<ProductManager> {

    @BindView(R.id.item_order_detail_product_rv)
    public RecyclerView rvProduct;
    public final OrderDetailProductAdapter productAdapter;

    public OrderDetailProductInfoHolder(View itemView) {
        super(itemView);

        // Runs right after super(itemView), so rvProduct must already be bound there, or this line
        // throws a NullPointerException.
        rvProduct.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvProduct.addItemDecoration(new DividerDecoration(itemView.getContext()));
        // Created with null items, so the list stays empty until bindData supplies goodsList.
        productAdapter = new OrderDetailProductAdapter(null);
        rvProduct.setAdapter(productAdapter);
    }

    @Override
    public void bindData(List<ProductManager> data, int position, BaseAdapter2<ProductManager> adapter) {
        // The data, position and adapter arguments are ignored; when extra is not an OrderWrapper,
        // the inner list keeps whatever it showed before.
        if (extra instanceof OrderWrapper) {
            OrderWrapper orderWrapper = (OrderWrapper) extra;
            productAdapter.setItems(orderWrapper.orderInfo.goodsList);
        }
    }
}
