/*
 * Binds the nine views of one withdrawal row into a WithdrawHolder's public fields and clears them
 * on unbind. The constructor looks up each TextView by id under the source view, and unbind nulls
 * the same fields once.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class WithdrawHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled; null after unbind, and that null marks the binding as cleared.
   */
  public WithdrawHolder target;

  @UiThread
  public WithdrawHolder_ViewBinding(WithdrawHolder target, View source) {
    this.target = target;

    // Each lookup throws during construction if the id is missing under source or the view is not
    // a TextView, with the quoted field named in the error.
    target.tvApplicant = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_applicant, "field 'tvApplicant'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_account, "field 'tvAccount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_status, "field 'tvStatus'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_reject, "field 'tvReject'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_note, "field 'tvNote'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.item_distribute_withdraw_pass, "field 'tvPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHolder target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that later calls are rejected by the check above.
    this.target = null;

    // All nine fields, including the three action buttons and the status text, are nulled so the
    // holder no longer references the row's views.
    target.tvApplicant = null;
    target.tvReceiver = null;
    target.tvAccount = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvReject = null;
    target.tvNote = null;
    target.tvPass = null;
  }
}
