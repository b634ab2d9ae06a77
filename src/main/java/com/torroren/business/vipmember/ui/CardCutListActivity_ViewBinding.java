/*
 * Binds tvTip on top of the base list bindings: the superclass constructor binds its fields first,
 * and unbind clears tvTip before the superclass clears its own.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class CardCutListActivity_ViewBinding extends LoadListActivity_ViewBinding {
  public CardCutListActivity target;

  @UiThread
  public CardCutListActivity_ViewBinding(CardCutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCutListActivity_ViewBinding(CardCutListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_opt_list_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CardCutListActivity target = this.target;
    // This class clears its own target first, so a repeated unbind throws here before reaching
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    super.unbind();
  }
}
