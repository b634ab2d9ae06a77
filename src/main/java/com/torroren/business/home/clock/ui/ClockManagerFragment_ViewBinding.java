/*
 * Binds ClockManagerFragment's tip text and grid views inside the fragment's own view, and clears
 * them in unbind.
 */
package com.torroren.business.home.clock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * 按性别管理排钟/技师
 */

public class ClockManagerFragment_ViewBinding implements Unbinder {

  public ClockManagerFragment target;

  /**
   * Takes the fragment's view as the source to search, since a fragment has no window of its own
   * to default to.
   */
  @UiThread
  public ClockManagerFragment_ViewBinding(ClockManagerFragment target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.fragment_clock_manager_tip, "field 'tvTip'", TextView.class);
    target.rvClock = Utils.findRequiredViewAsType(source, R.id.fragment_rv_clock, "field 'rvClock'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockManagerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw above.
    this.target = null;

    target.tvTip = null;
    target.rvClock = null;
  }
}
