/*
 * Binds the festival manager screen's views to the fields of FestivalManagerActivity and sends
 * clicks on ten of those views to the single target.onViewClicked handler. The constructor looks
 * up each view by id under a root view, casts it to the field's type and, for clickable views,
 * installs a DebouncingOnClickListener and keeps the view in a field of this binder. unbind
 * reverses all of this: it clears the activity's fields, then detaches each stored listener. It
 * can run only once, because it nulls target and a second call throws.
 */
package com.torroren.business.manager.festival.ui;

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
import com.zhy.autolayout.AutoLinearLayout;

public class FestivalManagerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * bindings as released.
   */
  public FestivalManagerActivity target;

  /**
   * Each clickable view is kept here because unbind must detach its listener, and some of these
   * views, such as the other-host view, have no matching field on the activity.
   */
  public View descView;
  public View switchView;
  public View editView;
  public View changeCategoryView;
  public View marketPicView;
  public View holidayPicView;
  public View marketBlankView;
  public View holidayBlankView;
  public View allHostView;
  public View otherHostView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * before this runs or every required lookup fails.
   */
  @UiThread
  public FestivalManagerActivity_ViewBinding(FestivalManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalManagerActivity_ViewBinding(final FestivalManagerActivity target, View source) {
    this.target = target;

    target.rvNameList = Utils.findRequiredViewAsType(source, R.id.festival_manager_name, "field 'rvNameList'", RecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.festival_manager_line, "field 'line'");
    target.verticalLine = Utils.findRequiredView(source, R.id.festival_manager_vertical_line, "field 'verticalLine'");
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.festival_manager_preview_pic, "field 'ivPreview'", ImageView.class);
    View view;
    // The description text names both the field and the click method, so a missing view is
    // reported as affecting both.
    view = Utils.findRequiredView(source, R.id.festival_manager_desc, "field 'tvDesc' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to the field.
    target.tvDesc = Utils.castView(view, R.id.festival_manager_desc, "field 'tvDesc'", TextView.class);
    descView = view;
    // The listener captures the final target, and every clickable view forwards to the same
    // onViewClicked with the clicked view, so that method receives the source view to tell the
    // clicks apart; the debouncing base class drops a second click on any debounced view until a
    // re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.festival_manager_pic_template, "field 'rvTemplate'", RecyclerView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.festival_manager_other_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.festival_manager_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.festival_manager_switch, "field 'ivSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.festival_manager_tv_other, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.festival_manager_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.festival_manager_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.festival_manager_change_category, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.festival_manager_change_category, "field 'tvChange'", TextView.class);
    changeCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The market picture, the holiday picture and the two blank placeholders follow the same
    // pattern: a field plus a click forward.
    view = Utils.findRequiredView(source, R.id.festival_manager_market_pic, "field 'ivMarketPic' and method 'onViewClicked'");
    target.ivMarketPic = Utils.castView(view, R.id.festival_manager_market_pic, "field 'ivMarketPic'", ImageView.class);
    marketPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gap = Utils.findRequiredView(source, R.id.festival_manager_market_gap, "field 'gap'");
    view = Utils.findRequiredView(source, R.id.festival_manager_holiday_pic, "field 'ivHolidayPic' and method 'onViewClicked'");
    target.ivHolidayPic = Utils.castView(view, R.id.festival_manager_holiday_pic, "field 'ivHolidayPic'", ImageView.class);
    holidayPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.festival_manager_market_blank, "field 'llMarketBlank' and method 'onViewClicked'");
    target.llMarketBlank = Utils.castView(view, R.id.festival_manager_market_blank, "field 'llMarketBlank'", AutoLinearLayout.class);
    marketBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.festival_manager_holiday_blank, "field 'llHolidayBlank' and method 'onViewClicked'");
    target.llHolidayBlank = Utils.castView(view, R.id.festival_manager_holiday_blank, "field 'llHolidayBlank'", AutoLinearLayout.class);
    holidayBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three hosts are bound only as fields and get no click listener.
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.festival_manager_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    target.llMarketHost = Utils.findRequiredViewAsType(source, R.id.festival_manager_market_host, "field 'llMarketHost'", AutoLinearLayout.class);
    target.llChangeHost = Utils.findRequiredViewAsType(source, R.id.festival_manager_change_host, "field 'llChangeHost'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.festival_manager_all_host, "field 'llAllHost' and method 'onViewClicked'");
    target.llAllHost = Utils.castView(view, R.id.festival_manager_all_host, "field 'llAllHost'", AutoLinearLayout.class);
    allHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.festival_manager_category, "field 'rvCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.festival_manager_list, "field 'rvList'", RecyclerView.class);
    // The other-host view has no field on the activity, so this binder's otherHostView is its only
    // reference and the only way to remove its listener later.
    view = Utils.findRequiredView(source, R.id.festival_manager_other_host, "method 'onViewClicked'");
    otherHostView = view;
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
    FestivalManagerActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above trips on any later call.
    this.target = null;

    target.rvNameList = null;
    target.line = null;
    target.verticalLine = null;
    target.ivPreview = null;
    target.tvDesc = null;
    target.rvTemplate = null;
    target.ivDown = null;
    target.ivSwitch = null;
    target.tvOther = null;
    target.tvEdit = null;
    target.tvChange = null;
    target.ivMarketPic = null;
    target.gap = null;
    target.ivHolidayPic = null;
    target.llMarketBlank = null;
    target.llHolidayBlank = null;
    target.llOptHost = null;
    target.llMarketHost = null;
    target.llChangeHost = null;
    target.llAllHost = null;
    target.rvCategory = null;
    target.rvList = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through the captured target.
    descView.setOnClickListener(null);
    descView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    editView.setOnClickListener(null);
    editView = null;
    changeCategoryView.setOnClickListener(null);
    changeCategoryView = null;
    marketPicView.setOnClickListener(null);
    marketPicView = null;
    holidayPicView.setOnClickListener(null);
    holidayPicView = null;
    marketBlankView.setOnClickListener(null);
    marketBlankView = null;
    holidayBlankView.setOnClickListener(null);
    holidayBlankView = null;
    allHostView.setOnClickListener(null);
    allHostView = null;
    otherHostView.setOnClickListener(null);
    otherHostView = null;
  }
}
