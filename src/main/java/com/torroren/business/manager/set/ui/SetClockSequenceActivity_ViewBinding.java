/*
 * Connects SetClockSequenceActivity to its layout. It looks up the tab layout, tip text,
 * technician grid and empty-state container by id and stores them in the activity's fields. It
 * also attaches debounced click listeners to the right and left title-bar views, which both
 * forward to onViewClicked. unbind reverses this by clearing the fields and listeners.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.AutoTabLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SetClockSequenceActivity_ViewBinding implements Unbinder {
  public SetClockSequenceActivity target;

  public View viewBarRight;

  public View viewBarLeft;

  @UiThread
  public SetClockSequenceActivity_ViewBinding(SetClockSequenceActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetClockSequenceActivity_ViewBinding(final SetClockSequenceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.set_clock_sequence_category, "field 'tlCategory'", AutoTabLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.set_clock_sequence_tip, "field 'tvTip'", TextView.class);
    target.rvTech = Utils.findRequiredViewAsType(source, R.id.set_clock_sequence_tech, "field 'rvTech'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_pager_empty, "field 'llEmpty'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_left, "method 'onViewClicked'");
    viewBarLeft = view;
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
    SetClockSequenceActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.tvTip = null;
    target.rvTech = null;
    target.llEmpty = null;

    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
  }
}
