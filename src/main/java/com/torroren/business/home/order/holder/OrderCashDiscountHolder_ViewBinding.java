/*
 * Binds OrderCashDiscountHolder's name, price and packet-price fields to views in the row layout.
 * The name view must be a CustomTextView and the other two TextViews, or findRequiredViewAsType
 * throws. unbind clears all three fields and drops target, so it works once and throws
 * IllegalStateException if it is called again.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderCashDiscountHolder_ViewBinding implements Unbinder {
    public OrderCashDiscountHolder target;

    @UiThread
    public OrderCashDiscountHolder_ViewBinding(OrderCashDiscountHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_discount_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_discount_tv_price, "field 'tvPrice'", TextView.class);
        target.tvPacketPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_discount_tv_packet_price, "field 'tvPacketPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashDiscountHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvPacketPrice = null;
    }
}
