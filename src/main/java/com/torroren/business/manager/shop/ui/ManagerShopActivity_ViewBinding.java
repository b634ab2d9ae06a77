/*
 * Binds ManagerShopActivity's RecyclerView field by looking up its id in a source view, and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as the source.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.torroren.business.manager.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * 店铺管理
 */

public class ManagerShopActivity_ViewBinding implements Unbinder {
  public ManagerShopActivity target;

  @UiThread
  public ManagerShopActivity_ViewBinding(ManagerShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerShopActivity_ViewBinding(ManagerShopActivity target, View source) {
    this.target = target;

    target.rvShops = Utils.findRequiredViewAsType(source, R.id.management_rv_shop, "field 'rvShops'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShops = null;
  }
}
