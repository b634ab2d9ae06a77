/*
 * Connects CardGoodsStandardHolder's name text and tag layout to the row's views by id, and throws
 * an exception naming the field if either is missing or has the wrong type. unbind clears both
 * references and the target, and calling unbind twice throws.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.TagsLayout;

public class CardGoodsStandardHolder_ViewBinding implements Unbinder {
  public CardGoodsStandardHolder target;

  @UiThread
  public CardGoodsStandardHolder_ViewBinding(CardGoodsStandardHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_goods_standard_name, "field 'tvName'", TextView.class);
    target.tlHost = Utils.findRequiredViewAsType(source, R.id.item_card_goods_standard_host, "field 'tlHost'", TagsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardGoodsStandardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tlHost = null;
  }
}
