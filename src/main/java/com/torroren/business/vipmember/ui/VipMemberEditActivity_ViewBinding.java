/*
 * Binds VipMemberEditActivity's six form widgets to its fields and sends clicks on the birth
 * field, the title bar's right button and the delete button to onViewClicked. When only the
 * activity is given, lookups run against its decor view. unbind clears the fields, detaches the
 * three listeners, and throws if called a second time.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;

public class VipMemberEditActivity_ViewBinding implements Unbinder {
  public VipMemberEditActivity target;

  /**
   * Views that were given click listeners, kept only so that unbind can detach them.
   */
  public View viewBirth;

  public View viewBarRight;

  public View viewDelete;

  @UiThread
  public VipMemberEditActivity_ViewBinding(VipMemberEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberEditActivity_ViewBinding(final VipMemberEditActivity target, View source) {
    this.target = target;

    View view;
    target.plPhone = Utils.findRequiredViewAsType(source, R.id.vip_member_edit_phone, "field 'plPhone'", CustomPhoneLayout.class);
    target.enNo = Utils.findRequiredViewAsType(source, R.id.vip_member_edit_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.vip_member_edit_name, "field 'elName'", CustomEditLayout.class);
    target.glGender = Utils.findRequiredViewAsType(source, R.id.vip_member_edit_gender, "field 'glGender'", CustomGenderLayout.class);
    // The birth field is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.vip_member_edit_birth, "field 'slBirth' and method 'onViewClicked'");
    target.slBirth = Utils.castView(view, R.id.vip_member_edit_birth, "field 'slBirth'", CustomSelectLayout.class);
    viewBirth = view;
    // The debouncing listener ignores clicks until the main thread has re-enabled it, so a double
    // tap on any of these three views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slMsg = Utils.findRequiredViewAsType(source, R.id.vip_member_edit_message, "field 'slMsg'", CustomSwitchLayout.class);
    // bar_right and the delete view have no activity field, but each view is still stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_member_edit_delete, "method 'onViewClicked'");
    viewDelete = view;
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
    VipMemberEditActivity target = this.target;
    // target doubles as the bound flag, so null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plPhone = null;
    target.enNo = null;
    target.elName = null;
    target.glGender = null;
    target.slBirth = null;
    target.slMsg = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
