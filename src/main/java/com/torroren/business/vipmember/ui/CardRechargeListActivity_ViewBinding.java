/*
 * Extends the base list screen's binding with the tip view. The constructor binds the parent's
 * views first and then tvTip. unbind runs in the reverse order: it clears tvTip, then calls the
 * parent's unbind, and it throws if it is called twice.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class CardRechargeListActivity_ViewBinding extends LoadListActivity_ViewBinding {
  /**
   * Separate from the parent's own reference, so each level checks for a repeated unbind on its
   * own.
   */
  public CardRechargeListActivity activity;

  @UiThread
  public CardRechargeListActivity_ViewBinding(CardRechargeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeListActivity_ViewBinding(CardRechargeListActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_opt_list_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CardRechargeListActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvTip = null;

    // Called after this level's field is cleared, which mirrors the constructor's order in
    // reverse.
    super.unbind();
  }
}
