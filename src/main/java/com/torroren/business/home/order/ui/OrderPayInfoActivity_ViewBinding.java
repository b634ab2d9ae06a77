/*
 * Butter Knife binding for OrderPayInfoActivity. The constructor looks up the
 * activity_order_pay_info_rv RecyclerView in the source view, which by default is the window's
 * decor view, and stores it in rvPay. unbind clears that field and the link to the target.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderPayInfoActivity_ViewBinding implements Unbinder {
  public OrderPayInfoActivity target;

  @UiThread
  public OrderPayInfoActivity_ViewBinding(OrderPayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayInfoActivity_ViewBinding(OrderPayInfoActivity target, View source) {
    this.target = target;

    target.rvPay = Utils.findRequiredViewAsType(source, R.id.activity_order_pay_info_rv, "field 'rvPay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPay = null;
  }
}
