/*
 * Connects OrderCashOrderInfoHolder's seven view fields to the views of an item layout and
 * disconnects them again. The constructor looks up each field by id in source and casts it to the
 * field's declared type; a missing view fails the lookup. unbind nulls the target reference and
 * all seven fields, and may run only once.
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
import com.zhy.autolayout.AutoLinearLayout;

public class OrderCashOrderInfoHolder_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind, so it also serves as the
     * already-unbound flag.
     */
    public OrderCashOrderInfoHolder target;

    @UiThread
    public OrderCashOrderInfoHolder_ViewBinding(OrderCashOrderInfoHolder target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_tv_price, "field 'tvPrice'", TextView.class);
        target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_rv_discount, "field 'rvDiscount'", RecyclerView.class);
        target.tvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_tv_prefer, "field 'tvPrefer'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_ll_discount, "field 'llDiscount'", AutoLinearLayout.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_tv_pay_price, "field 'tvPayPrice'", TextView.class);
        // discountLine is looked up as a plain View, so no type cast is checked for it.
        target.discountLine = Utils.findRequiredView(source, R.id.item_order_cash_order_info_discount_line, "field 'discountLine'");
        target.rvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_cash_order_info_rv_prefer, "field 'rvPrefer'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashOrderInfoHolder target = this.target;
        // A second call throws IllegalStateException instead of quietly clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.rvDiscount = null;
        target.tvPrefer = null;
        target.llDiscount = null;
        target.tvPayPrice = null;
        target.discountLine = null;
        target.rvPrefer = null;

    }
}
