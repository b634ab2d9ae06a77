/*
 * Binds ScheduleSetActivity's two menu entries. The group entry is stored in the activity's
 * tvSetGroup field, and both entries get debouncing click listeners that forward to onViewClicked.
 * unbind() clears the field and detaches both listeners.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ScheduleSetActivity_ViewBinding implements Unbinder {
  public ScheduleSetActivity target;

  /**
   * Kept so unbind() can detach the listeners; the schedule entry has no activity field, so
   * viewSetSchedule is its only reference.
   */
  public View viewSetGroup;

  public View viewSetSchedule;

  @UiThread
  public ScheduleSetActivity_ViewBinding(ScheduleSetActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleSetActivity_ViewBinding(final ScheduleSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manager_schedule_set_group, "field 'tvSetGroup' and method 'onViewClicked'");
    target.tvSetGroup = Utils.castView(view, R.id.manager_schedule_set_group, "field 'tvSetGroup'", TextView.class);
    viewSetGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_schedule_set_schedule, "method 'onViewClicked'");
    viewSetSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSetActivity target = this.target;
    // A second unbind() throws; the target is nulled first, so repeat calls never reach the null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetGroup = null;

    // The listeners capture the activity, so removing them drops the view-to-activity reference.
    viewSetGroup.setOnClickListener(null);
    viewSetGroup = null;
    viewSetSchedule.setOnClickListener(null);
    viewSetSchedule = null;
  }
}
