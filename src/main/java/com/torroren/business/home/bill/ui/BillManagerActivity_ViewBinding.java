/*
 * Connects four clickable views in the bill manager layout to the activity's one onViewClicked
 * handler, and detaches them again. The one-argument constructor uses the window's decor view as
 * the search root and passes it to the two-argument constructor. That constructor finds each view
 * by id, keeps it in a field and gives it a debouncing click listener that forwards the tapped
 * view to the activity. unbind must be called once, after binding; it drops the activity and
 * removes every listener, so the views stop holding a reference to the activity.
 */
package com.torroren.business.home.bill.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class BillManagerActivity_ViewBinding implements Unbinder {

  public BillManagerActivity target;

  public View viewDate;
  public View viewShop;
  public View viewShopHost;
  public View viewSortHost;

  @UiThread
  public BillManagerActivity_ViewBinding(BillManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillManagerActivity_ViewBinding(final BillManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the bound method in that error message.
    view = Utils.findRequiredView(source, R.id.home_bill_ll_date, "method 'onViewClicked'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bill_ll_shop, "method 'onViewClicked'");
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bill_ll_shop_host, "method 'onViewClicked'");
    viewShopHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bill_route_sort_host, "method 'onViewClicked'");
    viewSortHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second unbind call fails here instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so a click that arrives later cannot
    // reach the released activity.
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewShopHost.setOnClickListener(null);
    viewShopHost = null;
    viewSortHost.setOnClickListener(null);
    viewSortHost = null;
  }
}
