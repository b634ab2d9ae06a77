/*
 * Binds the CustomFourLabelLayout of MarketOrderActivity into tlSection from a root view, which
 * defaults to the window's decor view. unbind nulls the field and is single-use: the second call
 * throws IllegalStateException.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFourLabelLayout;

public class MarketOrderActivity_ViewBinding implements Unbinder {
  public MarketOrderActivity target;

  @UiThread
  public MarketOrderActivity_ViewBinding(MarketOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketOrderActivity_ViewBinding(MarketOrderActivity target, View source) {
    this.target = target;

    target.tlSection = Utils.findRequiredViewAsType(source, R.id.home_market_order_section, "field 'tlSection'", CustomFourLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSection = null;
  }
}
