/*
 * Connects StaffAddActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * activity. It also gives the role row and the title-bar back button debouncing click listeners
 * that forward to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.torroren.business.manager.staff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class StaffAddActivity_ViewBinding implements Unbinder {
  public StaffAddActivity target;

  public View viewStaffAddRole;

  public View viewBarLeft;

  @UiThread
  public StaffAddActivity_ViewBinding(StaffAddActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAddActivity_ViewBinding(final StaffAddActivity target, View source) {
    this.target = target;

    View view;
    target.elName = Utils.findRequiredViewAsType(source, R.id.staff_add_name, "field 'elName'", CustomEditLayout.class);
    target.plPhone = Utils.findRequiredViewAsType(source, R.id.staff_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
    // The role row is both a field and a click target, so it is found once, then cast, and kept in
    // viewStaffAddRole so unbind can detach its listener. The quoted text names the field and
    // method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.staff_add_role, "field 'slRole' and method 'onViewClicked'");
    target.slRole = Utils.castView(view, R.id.staff_add_role, "field 'slRole'", CustomSelectLayout.class);
    viewStaffAddRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.staff_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    // The back button has no field and is kept only so unbind can remove its listener.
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
    StaffAddActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elName = null;
    target.plPhone = null;
    target.slRole = null;
    target.tbSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewStaffAddRole.setOnClickListener(null);
    viewStaffAddRole = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
  }
}
