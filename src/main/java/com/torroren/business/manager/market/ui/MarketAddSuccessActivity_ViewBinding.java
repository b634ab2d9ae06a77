/*
 * Binds MarketAddSuccessActivity's annotated fields to views in its window and routes four clicks
 * to its onViewClicked(View); unbind() reverses both and throws if called twice.
 */
package com.torroren.business.manager.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MarketAddSuccessActivity_ViewBinding implements Unbinder {
  public MarketAddSuccessActivity target;

  public View viewTip;

  public View viewBack;

  public View viewShare;

  public View viewSet;

  @UiThread
  public MarketAddSuccessActivity_ViewBinding(MarketAddSuccessActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window; the
    // content must already be set, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketAddSuccessActivity_ViewBinding(final MarketAddSuccessActivity target, View source) {
    this.target = target;

    View view;
    // tvTip is both a field and a click target, so tapping anywhere on the tip, not only its
    // underlined part, goes to the activity's shop-info branch.
    view = Utils.findRequiredView(source, R.id.market_add_success_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.market_add_success_tip, "field 'tvTip'", TextView.class);
    viewTip = view;
    // Each debouncing listener captures the activity, which is why unbind() removes all four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_success_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.market_add_success_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_add_success_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.market_add_success_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.market_add_success_name, "field 'tvName'", CustomTextView.class);
    target.rlSetHost = Utils.findRequiredViewAsType(source, R.id.market_add_success_set_host, "field 'rlSetHost'", AutoRelativeLayout.class);
    // The set button gets a listener but no field; the activity has no reference to it and changes
    // visibility only through rlSetHost.
    view = Utils.findRequiredView(source, R.id.market_add_success_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field so a repeat call throws, then clears the five
    // activity fields and removes the four listeners.
    MarketAddSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvBack = null;
    target.tvShare = null;
    target.tvName = null;
    target.rlSetHost = null;

    viewTip.setOnClickListener(null);
    viewTip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
  }
}
