/*
 * Binds SmsCustomerHolder's five views (the avatar, name, member badge, phone and selection mark)
 * by looking up each id in the row view with a type check. unbind clears target before nulling the
 * fields, so calling it twice throws IllegalStateException.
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

/**
 * 选择发送顾客
 */

public class SmsCustomerHolder_ViewBinding implements Unbinder {
  public SmsCustomerHolder target;

  @UiThread
  public SmsCustomerHolder_ViewBinding(SmsCustomerHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the expected class, and names
    // the field in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_sms_customer_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_sms_customer_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.item_sms_customer_vip, "field 'ivVip'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_sms_customer_phone, "field 'tvPhone'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_sms_customer_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCustomerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivVip = null;
    target.tvPhone = null;
    target.ivSelect = null;
  }
}
