/*
 * Binds SmsHistoryHolder's eleven views by id lookups in the row view: the text fields for times,
 * counts, content, status, cost and cancel, the cancel row's layout, and the separator Space.
 * unbind clears target before nulling each field, so a second call throws IllegalStateException.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 发送记录
 */

public class SmsHistoryHolder_ViewBinding implements Unbinder {
  public SmsHistoryHolder target;

  @UiThread
  public SmsHistoryHolder_ViewBinding(SmsHistoryHolder target, View source) {
    // Kept so that unbind can tell whether the holder is still bound.
    this.target = target;

    // Each lookup checks the view's class (TextView, AutoLinearLayout or Space) and throws with
    // the field name if the id is absent or the type differs.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_sms_history_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.item_sms_history_send_time, "field 'tvSendTime'", TextView.class);
    target.tvSendCount = Utils.findRequiredViewAsType(source, R.id.item_sms_history_count, "field 'tvSendCount'", TextView.class);
    target.tvSuccessCount = Utils.findRequiredViewAsType(source, R.id.item_sms_history_success_count, "field 'tvSuccessCount'", TextView.class);
    target.tvFailCount = Utils.findRequiredViewAsType(source, R.id.item_sms_history_fail_count, "field 'tvFailCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_sms_history_content, "field 'tvContent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_sms_history_status, "field 'tvStatus'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.item_sms_history_deduct, "field 'tvDeduct'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.item_sms_history_cancel, "field 'tvCancel'", TextView.class);
    target.llCancelHost = Utils.findRequiredViewAsType(source, R.id.item_sms_history_cancel_host, "field 'llCancelHost'", AutoLinearLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.item_sms_history_line, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is nulled so the unbound holder no longer refers to the row's views.
    target.tvCreateTime = null;
    target.tvSendTime = null;
    target.tvSendCount = null;
    target.tvSuccessCount = null;
    target.tvFailCount = null;
    target.tvContent = null;
    target.tvStatus = null;
    target.tvDeduct = null;
    target.tvCancel = null;
    target.llCancelHost = null;
    target.space = null;
  }
}
