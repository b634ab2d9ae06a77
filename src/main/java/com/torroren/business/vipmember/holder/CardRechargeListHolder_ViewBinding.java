/*
 * Binds a CardRechargeListHolder to its row. The constructor finds the date, content, button and
 * status TextViews in the source view and stores them on the holder, and unbind nulls them again.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardRechargeListHolder_ViewBinding implements Unbinder {
  public CardRechargeListHolder target;

  @UiThread
  public CardRechargeListHolder_ViewBinding(CardRechargeListHolder target, View source) {
    // The holder is kept so that unbind can find the fields to clear.
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_content, "field 'tvContent'", TextView.class);
    target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_opt, "field 'tvOpt'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_card_recharge_list_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRechargeListHolder target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws rather than
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvContent = null;
    target.tvOpt = null;
    target.tvStatus = null;
  }
}
