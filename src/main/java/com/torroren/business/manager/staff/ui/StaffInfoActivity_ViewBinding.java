/*
 * Connects StaffInfoActivity's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it and assigns it to the activity. It gives the role row,
 * the delete button and the title-bar back button debouncing click listeners that all forward to
 * onViewClicked. Those three views are kept so unbind can detach their listeners after clearing
 * the activity's fields, and unbind may run only once.
 */
package com.torroren.business.manager.staff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class StaffInfoActivity_ViewBinding implements Unbinder {
  public StaffInfoActivity target;

  public View viewStaffInfoRole;

  public View viewStaffInfoDelete;

  public View viewBarLeft;

  @UiThread
  public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.staff_info_et_name, "field 'etName'", EditText.class);
    // The role row is both a field and a click target, so it is found once, then cast and kept for
    // unbind. The quoted text appears in the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.staff_info_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = Utils.castView(view, R.id.staff_info_role, "field 'tvRole'", TextView.class);
    viewStaffInfoRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete button follows the same pattern: it is found once, cast into tvDelete and kept in
    // viewStaffInfoDelete.
    view = Utils.findRequiredView(source, R.id.staff_info_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.staff_info_delete, "field 'tvDelete'", TextView.class);
    viewStaffInfoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.staff_info_tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.staff_info_tv_phone, "field 'tvPhone'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.staff_info_go, "field 'ivGo'", ImageView.class);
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
    StaffInfoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvRole = null;
    target.tvDelete = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivGo = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewStaffInfoRole.setOnClickListener(null);
    viewStaffInfoRole = null;
    viewStaffInfoDelete.setOnClickListener(null);
    viewStaffInfoDelete = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
  }
}
