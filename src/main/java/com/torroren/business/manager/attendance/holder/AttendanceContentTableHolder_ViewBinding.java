/*
 * Connects an AttendanceContentTableHolder to its layout: the constructor looks up the required
 * content view inside source and stores it in tvContent, and unbind clears both that field and the
 * target reference.
 */
package com.torroren.business.manager.attendance.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class AttendanceContentTableHolder_ViewBinding implements Unbinder {
  public AttendanceContentTableHolder target;

  @UiThread
  public AttendanceContentTableHolder_ViewBinding(AttendanceContentTableHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_attendance_report_content_tv_content, "field 'tvContent'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceContentTableHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
