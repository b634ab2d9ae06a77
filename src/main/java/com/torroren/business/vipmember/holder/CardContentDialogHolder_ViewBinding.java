/*
 * Connects a CardContentDialogHolder to its section view. The constructor fills the title, the
 * three column headers, the nested RecyclerView and the spacer by id, and unbind nulls all six
 * fields.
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

public class CardContentDialogHolder_ViewBinding implements Unbinder {
  public CardContentDialogHolder target;

  @UiThread
  public CardContentDialogHolder_ViewBinding(CardContentDialogHolder target, View source) {
    this.target = target;

    // Each typed lookup fails, naming the quoted field, when the id is absent from source or the
    // view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_title, "field 'tvTitle'", TextView.class);
    target.tvFirstColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_first_column, "field 'tvFirstColumn'", TextView.class);
    target.tvSecondColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_second_column, "field 'tvSecondColumn'", TextView.class);
    target.tvThirdColumn = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_third_column, "field 'tvThirdColumn'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_present_dialog_list, "field 'rvList'", RecyclerView.class);
    // space is looked up with findRequiredView, with no type check, since the holder keeps it as a
    // plain View.
    target.space = Utils.findRequiredView(source, R.id.item_card_present_dialog_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardContentDialogHolder target = this.target;
    // The first unbind clears target, so any later call throws instead of nulling the fields
    // again.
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
