/*
 * Looks up the title and value views by id under the row's root and stores them in a
 * CardPresentMonthHolder, then clears both on unbind. A missing view or a view of the wrong type
 * stops binding with an exception.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditText;
import com.torroren.business.view.CustomTextView;

public class CardPresentMonthHolder_ViewBinding implements Unbinder {
  public CardPresentMonthHolder target;

  @UiThread
  public CardPresentMonthHolder_ViewBinding(CardPresentMonthHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_card_present_month_title, "field 'tvTitle'", CustomTextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.item_card_present_month_value, "field 'etValue'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentMonthHolder target = this.target;
    // target doubles as the cleared flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
  }
}
