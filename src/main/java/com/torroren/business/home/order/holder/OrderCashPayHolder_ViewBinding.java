/*
 * Connects OrderCashPayHolder's four view fields to the views of an item layout by id, and clears
 * them on unbind. Each lookup requires the view to exist and casts it to the field's type; the
 * description string names the field in any failure.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderCashPayHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by the first unbind.
     */
    public OrderCashPayHolder target;

    @UiThread
    public OrderCashPayHolder_ViewBinding(OrderCashPayHolder target, View source) {
        this.target = target;

        target.llChangeHost = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_change_host, "field 'llChangeHost'", AutoLinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_tv_name, "field 'tvName'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_tv_member, "field 'tvMember'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_et_price, "field 'etPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashPayHolder target = this.target;
        // Guards against a second unbind, which would otherwise find no target to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChangeHost = null;
        target.tvName = null;
        target.tvMember = null;
        target.etPrice = null;

    }
}
