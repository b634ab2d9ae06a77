/*
 * Looks up the single nested RecyclerView of the product-info row and stores it in
 * OrderDetailProductInfoHolder.rvProduct; unbind clears that field and the holder reference, and a
 * second unbind throws.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderDetailProductInfoHolder_ViewBinding implements Unbinder {
    public OrderDetailProductInfoHolder target;

    @UiThread
    public OrderDetailProductInfoHolder_ViewBinding(OrderDetailProductInfoHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view under it is not a RecyclerView.
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_rv, "field 'rvProduct'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailProductInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProduct = null;
    }
}
