/*
 * Binds the activity's label bar to its view by id on construction and clears it in unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeLabelLayout;

public class DistributeManagerActivity_ViewBinding implements Unbinder {
  public DistributeManagerActivity target;

  @UiThread
  public DistributeManagerActivity_ViewBinding(DistributeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributeManagerActivity_ViewBinding(DistributeManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not a
    // CustomThreeLabelLayout, so the layout must contain it.
    target.rewardManagerBar = Utils.findRequiredViewAsType(source, R.id.distribute_manager_bar, "field 'rewardManagerBar'", CustomThreeLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributeManagerActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardManagerBar = null;
  }
}
