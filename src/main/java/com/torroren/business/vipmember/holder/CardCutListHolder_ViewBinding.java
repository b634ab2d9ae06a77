/*
 * Connects a CardCutListHolder to its row view. The constructor fills the date, content, button
 * and status views by id, and unbind nulls those four fields again.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardCutListHolder_ViewBinding implements Unbinder {
  public CardCutListHolder target;

  @UiThread
  public CardCutListHolder_ViewBinding(CardCutListHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from source or the view is
    // not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_date, "field 'tvDate'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_content, "field 'tvCharge'", TextView.class);
    target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_opt, "field 'tvOpt'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCutListHolder target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvCharge = null;
    target.tvOpt = null;
    target.tvStatus = null;
  }
}
