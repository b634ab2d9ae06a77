/*
 * Connects CardDiscountInnerHolder's public view fields to the views of an inflated row, and later
 * releases them. The constructor looks up each view by id under the given root and assigns it.
 * ButterKnife's Utils throws an exception naming the field if a view is missing or has the wrong
 * type. unbind clears those references and the stored target, so it can be called only once for
 * each binding.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class CardDiscountInnerHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  public CardDiscountInnerHolder target;

  @UiThread
  public CardDiscountInnerHolder_ViewBinding(CardDiscountInnerHolder target, View source) {
    this.target = target;

    target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_del, "field 'ivDel'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_text_pic, "field 'tvPic'", TextView.class);
    // shadow is looked up without a type check because its field is a plain View.
    target.shadow = Utils.findRequiredView(source, R.id.item_card_discount_inner_shadow, "field 'shadow'");
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_open, "field 'tvOpen'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_name, "field 'tvName'", CustomTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_info, "field 'tvInfo'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_value, "field 'etValue'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_content, "field 'tvContent'", TextView.class);
    target.llExpressHost = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_express_host, "field 'llExpressHost'", AutoLinearLayout.class);
    target.tvBySelf = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_by_self, "field 'tvBySelf'", TextView.class);
    target.tvByExpress = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_by_express, "field 'tvByExpress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDiscountInnerHolder target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the holder must not touch its views again, and a discarded row
    // no longer keeps them reachable through the holder.
    target.ivDel = null;
    target.ivPic = null;
    target.tvPic = null;
    target.shadow = null;
    target.tvOpen = null;
    target.tvName = null;
    target.tvInfo = null;
    target.etValue = null;
    target.tvContent = null;
    target.llExpressHost = null;
    target.tvBySelf = null;
    target.tvByExpress = null;
  }
}
