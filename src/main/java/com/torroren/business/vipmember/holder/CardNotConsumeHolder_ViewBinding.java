/*
 * Wires a CardNotConsumeHolder to its row views and later detaches them. The constructor finds the
 * type and content TextViews in the source view and stores them on the holder. unbind hands them
 * back by nulling those fields, and a second call to unbind throws.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardNotConsumeHolder_ViewBinding implements Unbinder {
  public CardNotConsumeHolder target;

  @UiThread
  public CardNotConsumeHolder_ViewBinding(CardNotConsumeHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_member_not_consume_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_member_not_consume_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardNotConsumeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvContent = null;
  }
}
