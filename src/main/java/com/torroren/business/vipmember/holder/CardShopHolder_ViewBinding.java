/*
 * Links a CardShopHolder to its row by finding the shop-name CustomTextView in the source view and
 * assigning it to the holder. unbind nulls that field again, and a second unbind throws because
 * target is already cleared.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class CardShopHolder_ViewBinding implements Unbinder {
  public CardShopHolder target;

  @UiThread
  public CardShopHolder_ViewBinding(CardShopHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_shop_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
