/*
 * Attaches the four views of a project selection row to a CardPresentGroupHolder and detaches them
 * in unbind. Construction resolves every id in the source view and fails with
 * IllegalStateException on a missing id or a wrong view class. unbind nulls the holder fields and
 * its target, and a second call throws.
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

public class CardPresentGroupHolder_ViewBinding implements Unbinder {
  public CardPresentGroupHolder target;

  @UiThread
  public CardPresentGroupHolder_ViewBinding(CardPresentGroupHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_select_group_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_select_group_name, "field 'tvName'", CustomChainNameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_card_select_group_price, "field 'tvPrice'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_card_select_group_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and the local copy is used for the clearing below.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivSelect = null;
  }
}
