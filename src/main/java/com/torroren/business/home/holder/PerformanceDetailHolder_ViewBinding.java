/*
 * Unbinder that binds the name and value TextViews of a PerformanceDetailHolder by id and clears
 * them on unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class PerformanceDetailHolder_ViewBinding implements Unbinder {
  public PerformanceDetailHolder target;

  @UiThread
  public PerformanceDetailHolder_ViewBinding(PerformanceDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_performance_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_performance_detail_tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceDetailHolder target = this.target;
    // target is nulled first, so a repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
  }
}
