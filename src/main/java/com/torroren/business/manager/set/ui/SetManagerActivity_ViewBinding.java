/*
 * Connects SetManagerActivity to its layout. It looks up the six menu rows by id from the window's
 * decor view and gives each a debounced click listener that forwards to onViewClicked. The
 * technician row also fills the activity's tvSetTech field, so it is looked up once and then cast
 * to a TextView. The other rows are kept only so unbind can detach their listeners. unbind clears
 * the field and each of the six listeners. It throws if called a second time.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SetManagerActivity_ViewBinding implements Unbinder {
  public SetManagerActivity target;

  public View viewTech;

  public View viewOrder;

  public View viewClock;

  public View viewReward;

  public View viewBook;

  public View viewVipMember;

  @UiThread
  public SetManagerActivity_ViewBinding(SetManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetManagerActivity_ViewBinding(final SetManagerActivity target, View source) {
    this.target = target;

    View view;
    // The technician row serves both as the tvSetTech field and as a click source; it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.manager_set_tech, "field 'tvSetTech' and method 'onViewClicked'");
    // castView throws if the view at this id is not a TextView.
    target.tvSetTech = Utils.castView(view, R.id.manager_set_tech, "field 'tvSetTech'", TextView.class);
    viewTech = view;
    // Every row gets its own debounced listener, so rapid repeat taps on a row open its screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five rows are click-only; they are kept in fields only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.manager_set_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_set_clock, "method 'onViewClicked'");
    viewClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_set_reward, "method 'onViewClicked'");
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_set_book, "method 'onViewClicked'");
    viewBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_set_vip_member, "method 'onViewClicked'");
    viewVipMember = view;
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
    SetManagerActivity target = this.target;
    // The target is cleared before the views are released, so a repeated unbind throws instead of
    // calling setOnClickListener on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetTech = null;

    viewTech.setOnClickListener(null);
    viewTech = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewClock.setOnClickListener(null);
    viewClock = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewBook.setOnClickListener(null);
    viewBook = null;
    viewVipMember.setOnClickListener(null);
    viewVipMember = null;
  }
}
