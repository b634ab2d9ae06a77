/*
 * Connects AttendanceManagerActivity to its layout. The constructor looks up the two date labels
 * and the report table, then attaches click listeners to the start and end date rows that forward
 * to onViewClicked. The one-argument form searches from the activity window's decor view. unbind
 * undoes all of this and can run only once.
 */
package com.torroren.business.manager.attendance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.table.TableView;

public class AttendanceManagerActivity_ViewBinding implements Unbinder {
  public AttendanceManagerActivity target;

  /**
   * Kept so unbind can detach the listener from the start-date row, rl_start_time.
   */
  public View view2131301176;

  /**
   * Kept so unbind can detach the listener from the end-date row, rl_end_time.
   */
  public View view2131301174;

  @UiThread
  public AttendanceManagerActivity_ViewBinding(AttendanceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceManagerActivity_ViewBinding(final AttendanceManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tech_report_tv, "field 'tvReport'", TableView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    view2131301176 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    view2131301174 = view;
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
    AttendanceManagerActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvReport = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // released activity.
    view2131301176.setOnClickListener(null);
    view2131301176 = null;
    view2131301174.setOnClickListener(null);
    view2131301174 = null;
  }
}
