/*
 * Fills RechargeCardListHolder's spacer, title and inner list fields from an item layout and
 * clears them on unbind, following ButterKnife's Unbinder contract.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class RechargeCardListHolder_ViewBinding implements Unbinder {
  public RechargeCardListHolder target;

  @UiThread
  public RechargeCardListHolder_ViewBinding(RechargeCardListHolder target, View source) {
    this.target = target;

    // The spacer is a plain View, so it is checked only for presence. The next two lookups also
    // check the view's type.
    target.space = Utils.findRequiredView(source, R.id.item_recharge_card_list_space, "field 'space'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_recharge_card_list_title, "field 'tvTitle'", CustomTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_recharge_card_list_inner, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardListHolder target = this.target;
    // A null target means unbind already ran. Clearing it first makes any repeated call throw at
    // this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tvTitle = null;
    target.rvList = null;
  }
}
