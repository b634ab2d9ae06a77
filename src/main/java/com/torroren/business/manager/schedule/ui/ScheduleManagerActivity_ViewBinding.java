/*
 * Binds 16 ScheduleManagerActivity view fields by id and gives 12 views debounced click listeners,
 * all of which call target.onViewClicked with the clicked view. unbind nulls each field, detaches
 * each listener and throws if it is called twice. Some views are both a field and a click source,
 * some are fields only, and some are click sources only.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ScheduleManagerActivity_ViewBinding implements Unbinder {
  public ScheduleManagerActivity target;

  /**
   * Each of the twelve View fields keeps a clicked view so unbind can remove its listener and drop
   * the reference.
   */
  public View viewClear;

  public View viewFull;

  public View viewHoliday;

  public View viewRest;

  /**
   * The six shift rows (morning, noon, night, full, rest, holiday) are kept only as click sources.
   * Their selection icons are the separate ImageView fields bound by the _iv_..._select ids.
   */
  public View viewMorning;

  public View viewNoTechTip;

  public View viewNoon;

  public View viewSubmit;

  public View viewLastMonth;

  public View viewNight;

  public View viewNextMonth;

  /**
   * bar_left belongs to the title bar and is looked up in the same source view as the rest of the
   * layout.
   */
  public View viewBarLeft;

  @UiThread
  public ScheduleManagerActivity_ViewBinding(ScheduleManagerActivity target) {
    // Uses the window's decor view, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleManagerActivity_ViewBinding(final ScheduleManagerActivity target, View source) {
    this.target = target;

    View view;
    // The previous-month view is both a field and a click source. The cast below throws if it is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.schedule_manager_last_month, "field 'ivLastMonth' and method 'onViewClicked'");
    target.ivLastMonth = Utils.castView(view, R.id.schedule_manager_last_month, "field 'ivLastMonth'", ImageView.class);
    viewLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The month label has no listener and only receives a reference.
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.schedule_manager_month, "field 'tvCurrentMonth'", TextView.class);
    // The next-month view is bound the same way as the previous-month view: as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.schedule_manager_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.schedule_manager_next_month, "field 'ivNextMonth'", ImageView.class);
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear is a TextView field that also forwards its taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.schedule_manager_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.schedule_manager_clear, "field 'tvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The table, head container and technician title are display-only bindings with no listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_manager_main_table, "field 'recyclerView'", RecyclerView.class);
    target.rlHeadHost = Utils.findRequiredViewAsType(source, R.id.schedule_manager_head_host, "field 'rlHeadHost'", AutoRelativeLayout.class);
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.schedule_manager_tech_title, "field 'tvTechTitle'", TextView.class);
    // The no-technician tip is clickable as well as bound as a field.
    view = Utils.findRequiredView(source, R.id.schedule_manager_no_tech_tip, "field 'tvNoTechTip' and method 'onViewClicked'");
    target.tvNoTechTip = Utils.castView(view, R.id.schedule_manager_no_tech_tip, "field 'tvNoTechTip'", TextView.class);
    viewNoTechTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six selection icons get no listeners. Taps reach onViewClicked through the row
    // containers bound further down.
    target.ivMorning = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_morning_select, "field 'ivMorning'", ImageView.class);
    target.ivNoon = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_noon_select, "field 'ivNoon'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_night_select, "field 'ivNight'", ImageView.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_full_select, "field 'ivFull'", ImageView.class);
    target.ivRest = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_rest_select, "field 'ivRest'", ImageView.class);
    target.ivHoliday = Utils.findRequiredViewAsType(source, R.id.schedule_manager_iv_holiday_select, "field 'ivHoliday'", ImageView.class);
    // The submit container is bound as an AutoRelativeLayout field and as a click source.
    view = Utils.findRequiredView(source, R.id.schedule_manager_rl_submit, "field 'rlSubmit' and method 'onViewClicked'");
    target.rlSubmit = Utils.castView(view, R.id.schedule_manager_rl_submit, "field 'rlSubmit'", AutoRelativeLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSave is display-only, and taps for saving come through the submit container.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.schedule_manager_tv_save, "field 'tvSave'", TextView.class);
    // The row containers have no fields, so only the wrapper View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_morning, "method 'onViewClicked'");
    viewMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_noon, "method 'onViewClicked'");
    viewNoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_night, "method 'onViewClicked'");
    viewNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_full, "method 'onViewClicked'");
    viewFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_rest, "method 'onViewClicked'");
    viewRest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_manager_ll_holiday, "method 'onViewClicked'");
    viewHoliday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bar_left taps also go to onViewClicked, which must tell them apart from the screen's other
    // buttons by id.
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
    ScheduleManagerActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 16 fields is nulled so the activity no longer holds view references after
    // unbinding.
    target.ivLastMonth = null;
    target.tvCurrentMonth = null;
    target.ivNextMonth = null;
    target.tvClear = null;
    target.recyclerView = null;
    target.rlHeadHost = null;
    target.tvTechTitle = null;
    target.tvNoTechTip = null;
    target.ivMorning = null;
    target.ivNoon = null;
    target.ivNight = null;
    target.ivFull = null;
    target.ivRest = null;
    target.ivHoliday = null;
    target.rlSubmit = null;
    target.tvSave = null;

    // Each of the 12 listeners is detached before its reference is dropped, so no stale click
    // reaches the activity.
    viewLastMonth.setOnClickListener(null);
    viewLastMonth = null;
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewNoTechTip.setOnClickListener(null);
    viewNoTechTip = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMorning.setOnClickListener(null);
    viewMorning = null;
    viewNoon.setOnClickListener(null);
    viewNoon = null;
    viewNight.setOnClickListener(null);
    viewNight = null;
    viewFull.setOnClickListener(null);
    viewFull = null;
    viewRest.setOnClickListener(null);
    viewRest = null;
    viewHoliday.setOnClickListener(null);
    viewHoliday = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
  }
}
