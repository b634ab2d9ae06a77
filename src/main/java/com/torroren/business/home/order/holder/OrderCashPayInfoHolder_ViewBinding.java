/*
 * Connects OrderCashPayInfoHolder's two RecyclerView fields to the item's views and clears them on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderCashPayInfoHolder_ViewBinding implements Unbinder {

    /**
     * Holds the bound holder until unbind; after that, null marks the bindings as cleared.
     */
    public OrderCashPayInfoHolder target;

    @UiThread
    public OrderCashPayInfoHolder_ViewBinding(OrderCashPayInfoHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view found is not a
        // RecyclerView.
        target.rvMethod = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_info_rv_method, "field 'rvMethod'", RecyclerView.class);
        target.rvCash = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_info_rv_cash, "field 'rvCash'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashPayInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMethod = null;
        target.rvCash = null;

    }
}
