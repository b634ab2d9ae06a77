/*
 * Connects OrderCashMemberLCardHolder's single name field to its layout view, and clears it again
 * on unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderCashMemberLCardHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor; set to null on unbind so that a repeated unbind can be detected.
     */
    public OrderCashMemberLCardHolder target;

    @UiThread
    public OrderCashMemberLCardHolder_ViewBinding(OrderCashMemberLCardHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tcard_tv_name, "field 'tvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderCashMemberLCardHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
    }

}
