/*
 * Fills MarketManagerActivity's rvBoard and tlCount fields by resource id from a view tree, by
 * default the activity window's decor view, and sets them back to null in unbind.
 * findRequiredViewAsType throws if a view is missing or of the wrong type, so the layout must
 * contain both ids with matching view classes.
 */
package com.torroren.business.manager.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeLabelLayout;

public class MarketManagerActivity_ViewBinding implements Unbinder {
  public MarketManagerActivity target;

  @UiThread
  public MarketManagerActivity_ViewBinding(MarketManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketManagerActivity_ViewBinding(MarketManagerActivity target, View source) {
    this.target = target;

    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.market_manager_board, "field 'rvBoard'", RecyclerView.class);
    target.tlCount = Utils.findRequiredViewAsType(source, R.id.market_manager_count, "field 'tlCount'", CustomThreeLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketManagerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoard = null;
    target.tlCount = null;
  }
}
