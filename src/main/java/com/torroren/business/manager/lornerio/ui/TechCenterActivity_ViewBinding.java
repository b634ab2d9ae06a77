/*
 * Connects TechCenterActivity to its layout. The constructor looks up the two tab labels and the
 * two indicator views and stores them in the activity's fields. It also routes clicks on both tab
 * rows to onViewClicked through debouncing listeners. unbind undoes all of this, and a second call
 * to unbind throws. The one-argument constructor searches the window's decor view, so it only
 * works after the content view has been set.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public TechCenterActivity target;

  /**
   * Kept only so unbind can detach the listener from the row.
   */
  public View attendanceClickView;
  public View scheduleClickView;

  @UiThread
  public TechCenterActivity_ViewBinding(TechCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechCenterActivity_ViewBinding(final TechCenterActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw with the given description if the layout lacks the ID
    // or the view has the wrong type, instead of leaving a null field.
    target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tech_center_tv_attendance, "field 'tvAttendance'", TextView.class);
    target.vAttendance = Utils.findRequiredView(source, R.id.tech_center_v_attendance, "field 'vAttendance'");
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tech_center_tv_schedule, "field 'tvSchedule'", TextView.class);
    target.vSchedule = Utils.findRequiredView(source, R.id.tech_center_v_schedule, "field 'vSchedule'");
    view = Utils.findRequiredView(source, R.id.tech_center_rl_attendance, "method 'onViewClicked'");
    attendanceClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tech_center_rl_schedule, "method 'onViewClicked'");
    scheduleClickView = view;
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
    TechCenterActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttendance = null;
    target.vAttendance = null;
    target.tvSchedule = null;
    target.vSchedule = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity.
    attendanceClickView.setOnClickListener(null);
    attendanceClickView = null;
    scheduleClickView.setOnClickListener(null);
    scheduleClickView = null;
  }
}
