/*
 * Binds and releases the time label and nested pay-info list of an OrderPayHolder; the constructor
 * must run before unbind, and unbind works only once.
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

public class OrderPayHolder_ViewBinding implements Unbinder {
  public OrderPayHolder target;

  @UiThread
  public OrderPayHolder_ViewBinding(OrderPayHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, naming the quoted field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_order_pay_tv_time, "field 'tvTime'", TextView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.item_order_pay_rv_info, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayHolder target = this.target;
    // A repeat unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvInfo = null;
  }
}
