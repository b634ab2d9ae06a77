/*
 * Binds the CustomTwoLabelLayout of MarketListActivity into tlTab, using the window's decor view
 * as the root when none is given, and nulls the field on unbind. A second unbind throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;

public class MarketListActivity_ViewBinding implements Unbinder {
  public MarketListActivity target;

  @UiThread
  public MarketListActivity_ViewBinding(MarketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketListActivity_ViewBinding(MarketListActivity target, View source) {
    this.target = target;

    target.tlTab = Utils.findRequiredViewAsType(source, R.id.market_list_tab, "field 'tlTab'", CustomTwoLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
  }
}
