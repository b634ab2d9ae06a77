/*
 * Connects CheckoutManagerActivity to its layout: it finds the four header views, stores them in
 * the activity's fields, and wires both tab host views to the activity's onViewClicked. unbind
 * reverses this and can run only once.
 */
package com.torroren.business.home.checkout.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CheckoutManagerActivity_ViewBinding implements Unbinder {
  public CheckoutManagerActivity activity;

  public View orderHostView;

  public View vipHostView;

  @UiThread
  public CheckoutManagerActivity_ViewBinding(CheckoutManagerActivity activity) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutManagerActivity_ViewBinding(final CheckoutManagerActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each lookup fails with an error that quotes the given field or method text when the id is
    // absent from the layout.
    activity.tvOrder = Utils.findRequiredViewAsType(source, R.id.check_out_tv_order, "field 'tvOrder'", TextView.class);
    activity.orderLine = Utils.findRequiredView(source, R.id.check_out_order_line, "field 'orderLine'");
    activity.tvVip = Utils.findRequiredViewAsType(source, R.id.check_out_tv_vip, "field 'tvVip'", TextView.class);
    activity.vipLine = Utils.findRequiredView(source, R.id.check_out_vip_line, "field 'vipLine'");
    view = Utils.findRequiredView(source, R.id.check_out_order_host, "method 'onViewClicked'");
    orderHostView = view;
    // Both listeners forward to the same onViewClicked, which tells the two hosts apart by view
    // id; the debouncing listener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_out_vip_host, "method 'onViewClicked'");
    vipHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutManagerActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity first makes a second unbind throw instead of touching the views again.
    activity = null;

    target.tvOrder = null;
    target.orderLine = null;
    target.tvVip = null;
    target.vipLine = null;

    // Removing the listeners releases the activity captured by the anonymous listeners.
    orderHostView.setOnClickListener(null);
    orderHostView = null;
    vipHostView.setOnClickListener(null);
    vipHostView = null;
  }
}
