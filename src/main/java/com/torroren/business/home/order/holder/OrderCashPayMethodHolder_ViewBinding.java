/*
 * Connects OrderCashPayMethodHolder's four view fields to the views of an item layout by id, and
 * clears them on unbind. tvName is cast to CustomTextView and the other three to their platform
 * types; a missing or mismatched view fails the lookup.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderCashPayMethodHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind.
     */
    public OrderCashPayMethodHolder target;

    @UiThread
    public OrderCashPayMethodHolder_ViewBinding(OrderCashPayMethodHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_method_tv_name, "field 'tvName'", CustomTextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_method_iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_method_tv_title, "field 'tvTitle'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.item_order_cash_pay_method_iv_pic_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashPayMethodHolder target = this.target;
        // A second unbind throws instead of clearing an already-null target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivPic = null;
        target.tvTitle = null;
        target.ivBg = null;

    }
}
