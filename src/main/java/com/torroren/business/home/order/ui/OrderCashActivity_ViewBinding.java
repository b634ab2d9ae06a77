/*
 * Binds OrderCashActivity's view fields to views found by id, searching either a given root or the
 * window's decor view, and clears them on unbind. Each lookup is required and typed, so the layout
 * must hold, for example, a RecyclerView at order_cash_rv and a RelativeLayout at
 * order_cash_ll_confirm.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderCashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public OrderCashActivity target;

  @UiThread
  public OrderCashActivity_ViewBinding(OrderCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCashActivity_ViewBinding(OrderCashActivity target, View source) {
    this.target = target;

    target.rvCash = Utils.findRequiredViewAsType(source, R.id.order_cash_rv, "field 'rvCash'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.order_cash_tv_confirm, "field 'tvConfirm'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.order_cash_ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.order_cash_tv_consume_times, "field 'tvTimes'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.order_cash_tv_consume_card, "field 'tvCard'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.order_cash_ll_confirm, "field 'llConfirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCashActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException, leaving the fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCash = null;
    target.tvConfirm = null;
    target.llCustomer = null;
    target.tvTimes = null;
    target.tvCard = null;
    target.llConfirm = null;
  }
}
