/*
 * Connects a CardContentDialogInnerHolder to its row view. The constructor fills the three content
 * views and the spacer by id, and unbind clears all four fields.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardContentDialogInnerHolder_ViewBinding implements Unbinder {
  public CardContentDialogInnerHolder target;

  @UiThread
  public CardContentDialogInnerHolder_ViewBinding(CardContentDialogInnerHolder target,
      View source) {
    this.target = target;

    // The first column must be a CustomTextView, since the holder calls setFormattedText on it; a
    // plain TextView at this id makes the lookup fail.
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_first_content, "field 'tvFirstContent'", CustomTextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvThirdContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_third_content, "field 'tvThirdContent'", TextView.class);
    // The spacer is looked up as a plain View, with no class check.
    target.space = Utils.findRequiredView(source, R.id.item_card_present_dialog_inner_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardContentDialogInnerHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstContent = null;
    target.tvSecondContent = null;
    target.tvThirdContent = null;
    target.space = null;
  }
}
