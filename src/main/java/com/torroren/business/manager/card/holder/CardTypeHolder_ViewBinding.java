/*
 * Binds a CardTypeHolder's name view from its item view and releases it again. The constructor
 * looks the view up by id, and ButterKnife throws if it is absent or not a CustomTextView. unbind
 * may run only once.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardTypeHolder_ViewBinding implements Unbinder {
  public CardTypeHolder holder;

  @UiThread
  public CardTypeHolder_ViewBinding(CardTypeHolder holder, View source) {
    this.holder = holder;
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_type_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.tvName = null;
  }
}
