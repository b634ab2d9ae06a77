/*
 * Connects a CardPresentDialogHolder to its layout. The constructor finds the title, the three
 * column headers, the nested list and the bottom spacer in the source view, and assigns them to
 * the holder's public fields. unbind clears those fields again. Each lookup names its field, so a
 * missing or mistyped view is reported by field name.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardPresentDialogHolder_ViewBinding implements Unbinder {
  public CardPresentDialogHolder target;

  @UiThread
  public CardPresentDialogHolder_ViewBinding(CardPresentDialogHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvFirstColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_first_column, "field 'tvFirstColumn'", TextView.class);
    target.tvSecondColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_second_column, "field 'tvSecondColumn'", TextView.class);
    target.tvThirdColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_third_column, "field 'tvThirdColumn'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_list, "field 'rvList'", RecyclerView.class);
    // The spacer is only switched between visible and gone, so it is looked up as a plain View
    // with no type check.
    target.space = Utils.findRequiredView(source, R.id.item_card_present_dialog_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentDialogHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFirstColumn = null;
    target.tvSecondColumn = null;
    target.tvThirdColumn = null;
    target.rvList = null;
    target.space = null;
  }
}
