/*
 * Connects StoreManagerActivity to its layout. It finds the two tab labels and the board list in a
 * source view, stores them in the activity's fields, and routes debounced clicks on either label
 * to onViewClicked. The one-argument constructor uses the window's decor view as the source.
 * unbind reverses all of this once, clearing fields and listeners.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class StoreManagerActivity_ViewBinding implements Unbinder {
  public StoreManagerActivity target;

  /**
   * These views are kept here so unbind can still remove the click listeners after the activity's
   * own fields have been set to null.
   */
  public View goodsView;
  public View orderView;

  @UiThread
  public StoreManagerActivity_ViewBinding(StoreManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagerActivity_ViewBinding(final StoreManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.store_tv_goods, "field 'tvGoods' and method 'onViewClicked'");
    target.tvGoods = Utils.castView(view, R.id.store_tv_goods, "field 'tvGoods'", TextView.class);
    goodsView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap switches the
    // tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.store_tv_order, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.store_board, "field 'rvBoard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManagerActivity target = this.target;
    // A null target means the binding was already released, so a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoods = null;
    target.tvOrder = null;
    target.rvBoard = null;

    goodsView.setOnClickListener(null);
    goodsView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
