package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

/**
 * Binder for the inner row. tvFirstContent must be a CustomTextView in the layout, or construction
 * throws.
 */
public class CardPresentDialogInnerHolder_ViewBinding implements Unbinder {
  public CardPresentDialogInnerHolder target;

  @UiThread
  public CardPresentDialogInnerHolder_ViewBinding(CardPresentDialogInnerHolder target, View source) {
    this.target = target;

    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_first_content, "field 'tvFirstContent'", CustomTextView.class);
    target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_second_content, "field 'tvSecondContent'", TextView.class);
    target.tvThirdContent = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_inner_third_content, "field 'tvThirdContent'", TextView.class);
    // space needs no type check, since only its visibility is set.
    target.space = Utils.findRequiredView(source, R.id.item_card_present_dialog_inner_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentDialogInnerHolder target = this.target;
    // unbind may run once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstContent = null;
    target.tvSecondContent = null;
    target.tvThirdContent = null;
    target.space = null;
  }
}
