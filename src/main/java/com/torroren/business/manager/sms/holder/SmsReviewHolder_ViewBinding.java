/*
 * Binds SmsReviewHolder's six views by id from the row view and clears them on unbind. Five
 * lookups check the class (TextView, AutoLinearLayout or ImageView). unbind clears target before
 * nulling the fields, so calling it twice throws IllegalStateException.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 短信审核
 */

public class SmsReviewHolder_ViewBinding implements Unbinder {
  public SmsReviewHolder target;

  @UiThread
  public SmsReviewHolder_ViewBinding(SmsReviewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_sms_review_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_sms_review_content, "field 'tvContent'", TextView.class);
    target.llStatusHost = Utils.findRequiredViewAsType(source, R.id.item_sms_review_status_host, "field 'llStatusHost'", AutoLinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_sms_review_status, "field 'tvStatus'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.item_sms_review_tip, "field 'ivTip'", ImageView.class);
    // space is declared as a plain View, so it uses the lookup without a type check, which still
    // throws when the id is absent.
    target.space = Utils.findRequiredView(source, R.id.item_sms_review_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsReviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.llStatusHost = null;
    target.tvStatus = null;
    target.ivTip = null;
    target.space = null;
  }
}
