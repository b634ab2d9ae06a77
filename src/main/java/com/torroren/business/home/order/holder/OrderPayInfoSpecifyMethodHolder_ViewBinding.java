/*
 * Binds the payment-method holder's name and amount views from the inflated row and releases them
 * on unbind. Construction runs on the UI thread, and the row layout must contain both ids or the
 * lookup throws.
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

public class OrderPayInfoSpecifyMethodHolder_ViewBinding implements Unbinder {
  public OrderPayInfoSpecifyMethodHolder target;

  @UiThread
  public OrderPayInfoSpecifyMethodHolder_ViewBinding(OrderPayInfoSpecifyMethodHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_specify_method_tv_name, "field 'tvName'", CustomTextView.class);
    // tvMoney is looked up as a plain TextView, which matches the type declared for that field in
    // the holder.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_specify_method_tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoSpecifyMethodHolder target = this.target;
    // Guards against a second unbind. target is nulled before the view fields, so this binding
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
  }
}
