/*
 * Binds ClockManagerActivity's two tab labels and their underline views, and routes clicks on both
 * labels to onViewClicked. The clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after the activity's fields are nulled.
 */
package com.torroren.business.home.clock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

/**
 * 排钟顺序管理
 */

public class ClockManagerActivity_ViewBinding implements Unbinder {

  public ClockManagerActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  public View viewTvFemale;
  public View viewTvMale;

  @UiThread
  public ClockManagerActivity_ViewBinding(ClockManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockManagerActivity_ViewBinding(ClockManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clock_manager_tv_female, "field 'tvFemale' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name if it is
    // not.
    target.tvFemale = Utils.castView(view, R.id.clock_manager_tv_female, "field 'tvFemale'", TextView.class);
    viewTvFemale = view;
    // DebouncingOnClickListener ignores a click that follows another before it re-enables itself,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineFemale = Utils.findRequiredView(source, R.id.clock_manager_line_female, "field 'lineFemale'");
    view = Utils.findRequiredView(source, R.id.clock_manager_tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.clock_manager_tv_male, "field 'tvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMale = Utils.findRequiredView(source, R.id.clock_manager_line_male, "field 'lineMale'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockManagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.tvFemale = null;
    target.lineFemale = null;
    target.tvMale = null;
    target.lineMale = null;

    viewTvFemale.setOnClickListener(null);
    viewTvFemale = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
  }
}
