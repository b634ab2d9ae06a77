/*
 * Binds the five views of a goods selection row to a CardPresentGoodsHolder and later clears them.
 * The constructor resolves each id in the source view. unbind nulls the holder fields and the
 * stored target, and throws if called a second time.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomChainNameLayout;

public class CardPresentGoodsHolder_ViewBinding implements Unbinder {
  public CardPresentGoodsHolder target;

  @UiThread
  public CardPresentGoodsHolder_ViewBinding(CardPresentGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another class; for example, tvPic must be a TextView.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_select_goods_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_select_goods_text_pic, "field 'tvPic'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_select_goods_name, "field 'tvName'", CustomChainNameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_card_select_goods_price, "field 'tvPrice'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_card_select_goods_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the null check above.
    this.target = null;

    target.ivPic = null;
    target.tvPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivSelect = null;
  }
}
