/*
 * Connects the add-member screen's layout to the VipMemberAddActivity instance using ButterKnife:
 * the constructor looks up each view by resource id and stores it in a field of the activity. The
 * had-host, birth and remark views also get click listeners that all call the activity's single
 * onViewClicked method. unbind reverses the constructor: it nulls the activity's fields, detaches
 * the three listeners and drops every reference this object holds.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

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
import com.torroren.business.view.CustomTwoButtonLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class VipMemberAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  public VipMemberAddActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; birthView and remarkView
   * serve the same purpose.
   */
  public View hadHostView;

  public View birthView;

  public View remarkView;

  @UiThread
  public VipMemberAddActivity_ViewBinding(VipMemberAddActivity target) {
    // Uses the activity's window decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberAddActivity_ViewBinding(final VipMemberAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.enNo = Utils.findRequiredViewAsType(source, R.id.vip_member_add_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.vip_member_add_name, "field 'elName'", CustomEditLayout.class);
    target.glGender = Utils.findRequiredViewAsType(source, R.id.vip_member_add_gender, "field 'glGender'", CustomGenderLayout.class);
    target.plPhone = Utils.findRequiredViewAsType(source, R.id.vip_member_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
    // Looked up once as a plain View so the same object can be cast into the field, kept for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.vip_member_add_had_host, "field 'llHadHost' and method 'onViewClicked'");
    target.llHadHost = Utils.castView(view, R.id.vip_member_add_had_host, "field 'llHadHost'", AutoLinearLayout.class);
    hadHostView = view;
    // The listener captures target, and all three listeners call the same onViewClicked, so that
    // method must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHadTip = Utils.findRequiredViewAsType(source, R.id.vip_member_add_had_tip, "field 'tvHadTip'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.vip_member_add_tv_view, "field 'tvView'", TextView.class);
    // Stored as a plain View with no cast, so any view class under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.vip_member_add_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.vip_member_add_birth, "field 'slBirth' and method 'onViewClicked'");
    target.slBirth = Utils.castView(view, R.id.vip_member_add_birth, "field 'slBirth'", CustomSelectLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_member_add_remark, "field 'slRemark' and method 'onViewClicked'");
    target.slRemark = Utils.castView(view, R.id.vip_member_add_remark, "field 'slRemark'", CustomSelectLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slMsg = Utils.findRequiredViewAsType(source, R.id.vip_member_add_message, "field 'slMsg'", CustomSwitchLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.vip_member_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMemberAddActivity target = this.target;
    // A second unbind call fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enNo = null;
    target.elName = null;
    target.glGender = null;
    target.plPhone = null;
    target.llHadHost = null;
    target.tvHadTip = null;
    target.tvView = null;
    target.line = null;
    target.slBirth = null;
    target.slRemark = null;
    target.slMsg = null;
    target.tbSubmit = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it through them.
    hadHostView.setOnClickListener(null);
    hadHostView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
