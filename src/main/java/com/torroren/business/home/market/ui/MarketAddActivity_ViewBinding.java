/*
 * Binds the RecyclerView of MarketAddActivity into rvList and clears it on unbind. When no root
 * view is given, the window's decor view is used. A second unbind throws IllegalStateException.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MarketAddActivity_ViewBinding implements Unbinder {
  public MarketAddActivity target;

  @UiThread
  public MarketAddActivity_ViewBinding(MarketAddActivity target) {
    // The decor view is the activity's whole window, so the id is searched in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketAddActivity_ViewBinding(MarketAddActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.management_rv_toker, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
