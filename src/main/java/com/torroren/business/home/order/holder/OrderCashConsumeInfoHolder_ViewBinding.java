/*
 * Binds OrderCashConsumeInfoHolder's tvPrefer and rvInfo fields to the views with those ids under
 * source, and throws if either view is missing or has another type. unbind sets both fields to
 * null and can run only once; a second call throws IllegalStateException.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderCashConsumeInfoHolder_ViewBinding implements Unbinder {
    public OrderCashConsumeInfoHolder target;

    @UiThread
    public OrderCashConsumeInfoHolder_ViewBinding(OrderCashConsumeInfoHolder target, View source) {
        this.target = target;

        target.tvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_info_tv_prefer, "field 'tvPrefer'", TextView.class);
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_info_rv, "field 'rvInfo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashConsumeInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrefer = null;
        target.rvInfo = null;
    }
}
