/*
 * Connects a CardPresentInnerHolder to its row layout: the constructor looks up each view by id
 * under the given root and stores it in the holder's public fields, and unbind clears them all
 * again. The constructor must run on the UI thread, as its annotation states, and before bindData
 * reads any field.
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
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardPresentInnerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null also marks the binding as
   * cleared.
   */
  public CardPresentInnerHolder target;

  @UiThread
  public CardPresentInnerHolder_ViewBinding(CardPresentInnerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing under
    // source or the view has another type, so a layout mismatch shows up at bind time instead of
    // as a null later.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_del, "field 'ivDel'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_text_pic, "field 'tvPic'", TextView.class);
    // shadow is declared as a plain View, so it is looked up without a type check.
    target.shadow = Utils.findRequiredView(source, R.id.item_card_present_inner_shadow, "field 'shadow'");
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_open, "field 'tvOpen'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_name, "field 'tvName'", CustomChainNameLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_info, "field 'tvInfo'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_sub, "field 'tvSub'", TextView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_count, "field 'etCount'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_add, "field 'tvAdd'", TextView.class);
    target.llSkuHost = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_sku_host, "field 'llSkuHost'", AutoLinearLayout.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_sku, "field 'tvSku'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_tip, "field 'tvTip'", TextView.class);
    target.llExpressHost = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_express_host, "field 'llExpressHost'", AutoLinearLayout.class);
    target.tvBySelf = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_by_self, "field 'tvBySelf'", TextView.class);
    target.tvByExpress = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_by_express, "field 'tvByExpress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentInnerHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so bindData must not run on this holder afterwards.
    target.ivDel = null;
    target.ivPic = null;
    target.tvPic = null;
    target.shadow = null;
    target.tvOpen = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvSub = null;
    target.etCount = null;
    target.tvAdd = null;
    target.llSkuHost = null;
    target.tvSku = null;
    target.tvTip = null;
    target.llExpressHost = null;
    target.tvBySelf = null;
    target.tvByExpress = null;
  }
}
