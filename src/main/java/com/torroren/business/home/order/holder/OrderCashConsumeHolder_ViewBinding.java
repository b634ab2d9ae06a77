/*
 * Binds OrderCashConsumeHolder's five TextView fields to the views in the row layout and clears
 * them again. The constructor looks up each id under source with findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the layout must contain all five ids.
 * unbind sets the same fields to null. It can run only once, because a second call finds target
 * already cleared and throws.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderCashConsumeHolder_ViewBinding implements Unbinder {
    public OrderCashConsumeHolder target;

    @UiThread
    public OrderCashConsumeHolder_ViewBinding(OrderCashConsumeHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_tv_name, "field 'tvName'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_tv_sku, "field 'tvSku'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_tv_price, "field 'tvPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_tv_count, "field 'tvCount'", TextView.class);
        target.tvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_cash_consume_tv_prefer, "field 'tvPrefer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashConsumeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSku = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.tvPrefer = null;
    }
}
