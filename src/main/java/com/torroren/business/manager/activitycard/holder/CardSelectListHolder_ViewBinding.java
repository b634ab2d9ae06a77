/*
 * Binds the three views of a card-group row into a CardSelectListHolder and clears them again in
 * unbind. The constructor must run before bindData touches those fields, and each binding instance
 * can be unbound only once.
 */
package com.torroren.business.manager.activitycard.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardSelectListHolder_ViewBinding implements Unbinder {

  public CardSelectListHolder target;

  @UiThread
  public CardSelectListHolder_ViewBinding(CardSelectListHolder target, View source) {
    this.target = target;

    // The space view is accepted as any View, while the other two lookups also check the view's
    // class.
    target.space = Utils.findRequiredView(source, R.id.item_recharge_card_list_space, "field 'space'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_recharge_card_list_title, "field 'tvTitle'", CustomTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_recharge_card_list_inner, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSelectListHolder target = this.target;
    // target was nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tvTitle = null;
    target.rvList = null;
  }
}
