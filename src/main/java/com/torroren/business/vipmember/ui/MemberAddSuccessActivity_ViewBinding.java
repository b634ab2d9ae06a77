/*
 * Connects MemberAddSuccessActivity's annotated fields and click handler to its layout in the
 * ButterKnife binding style. The constructor looks up each view by id and stores it in the
 * activity's fields. It also attaches debouncing click listeners that forward to onViewClicked for
 * three views. unbind reverses all of this: it clears the fields, detaches the listeners, and can
 * run only once.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddWeiChat;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class MemberAddSuccessActivity_ViewBinding implements Unbinder {
  public MemberAddSuccessActivity target;

  /**
   * The view, host and submit views are kept here only so that unbind can detach their click
   * listeners.
   */
  public View viewView;

  public View hostView;

  public View submitView;

  @UiThread
  public MemberAddSuccessActivity_ViewBinding(MemberAddSuccessActivity target) {
    // Without an explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberAddSuccessActivity_ViewBinding(final MemberAddSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.member_add_success_tip, "field 'tvTip'", TextView.class);
    // This id serves both a field and the click method. It is looked up once, then cast for the
    // field and given a listener. A missing view fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.member_add_success_view, "field 'tvView' and method 'onViewClicked'");
    target.tvView = Utils.castView(view, R.id.member_add_success_view, "field 'tvView'", TextView.class);
    viewView = view;
    // ButterKnife's debouncing listener drops a second click posted while the first is still being
    // handled, so a double tap does not, for example, open the detail page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field uses findRequiredViewAsType, which finds the view and casts it to the
    // given class, failing with the quoted field name when the id is absent or of another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.member_add_success_head, "field 'ivHead'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.member_add_success_other, "field 'tvOther'", ShapeTextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.member_add_success_pic_text, "field 'tvPic'", ShapeTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.member_add_success_name, "field 'tvName'", TextView.class);
    target.alSexAge = Utils.findRequiredViewAsType(source, R.id.member_add_success_sex_age, "field 'alSexAge'", CustomAgeLayout.class);
    target.tvDebt = Utils.findRequiredViewAsType(source, R.id.member_add_success_debt, "field 'tvDebt'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.member_add_success_no, "field 'tvNo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.member_add_success_phone, "field 'tvPhone'", TextView.class);
    target.llPhoneHost = Utils.findRequiredViewAsType(source, R.id.member_add_success_phone_host, "field 'llPhoneHost'", AutoLinearLayout.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.member_add_success_copy, "field 'tvCopy'", CustomAddWeiChat.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.member_add_success_left, "field 'tvLeft'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.member_add_success_shop, "field 'tvShop'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.member_add_success_qrcode, "field 'ivCode'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.member_add_success_shop_name, "field 'tvShopName'", TextView.class);
    target.llBindHost = Utils.findRequiredViewAsType(source, R.id.member_add_success_bind_host, "field 'llBindHost'", AutoLinearLayout.class);
    target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.member_add_success_bind_tip, "field 'tvBindTip'", TextView.class);
    // The host and submit views have no field; only their listeners are bound, and both route to
    // the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.member_add_success_host, "method 'onViewClicked'");
    hostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_add_success_submit, "method 'onViewClicked'");
    submitView = view;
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
    MemberAddSuccessActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvView = null;
    target.ivHead = null;
    target.tvOther = null;
    target.tvPic = null;
    target.tvName = null;
    target.alSexAge = null;
    target.tvDebt = null;
    target.tvNo = null;
    target.tvPhone = null;
    target.llPhoneHost = null;
    target.tvCopy = null;
    target.tvLeft = null;
    target.tvShop = null;
    target.ivCode = null;
    target.tvShopName = null;
    target.llBindHost = null;
    target.tvBindTip = null;

    // Detaching the listeners stops the anonymous listeners, which capture the target, from
    // keeping the activity reachable through the views.
    viewView.setOnClickListener(null);
    viewView = null;
    hostView.setOnClickListener(null);
    hostView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
