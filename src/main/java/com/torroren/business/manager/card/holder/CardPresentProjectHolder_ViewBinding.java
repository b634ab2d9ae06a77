/*
 * Fills the eight view fields of a CardPresentProjectHolder by id from the row's root view and
 * nulls them again on unbind. The constructor must run on the UI thread, as its annotation states,
 * and before bindData touches any field.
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
import com.torroren.business.view.CustomTextView;

public class CardPresentProjectHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind reads it once and then clears it, so a repeated unbind is
   * detected.
   */
  public CardPresentProjectHolder target;

  @UiThread
  public CardPresentProjectHolder_ViewBinding(CardPresentProjectHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the stated class.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_text_pic, "field 'tvPic'", TextView.class);
    // shadow is a plain View, so no type check is made.
    target.shadow = Utils.findRequiredView(source, R.id.item_card_select_project_shadow, "field 'shadow'");
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_open, "field 'tvOpen'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_name, "field 'tvName'", CustomChainNameLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_price, "field 'tvPrice'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_no, "field 'tvNo'", CustomTextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_card_select_project_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentProjectHolder target = this.target;
    // Unbinding twice throws IllegalStateException instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines bindData would find null views, so the holder must not be bound again.
    target.ivPic = null;
    target.tvPic = null;
    target.shadow = null;
    target.tvOpen = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNo = null;
    target.ivSelect = null;
  }
}
