/*
 * Binds MallMsgBuyHolder's six views (count, price, per-price texts, the bordered layout, the
 * select icon and the recommend icon) by id from the root view, and clears them in unbind. The
 * layout is looked up as AutoRelativeLayout because the holder sets its background drawable.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MallMsgBuyHolder_ViewBinding implements Unbinder {
  public MallMsgBuyHolder target;

  @UiThread
  public MallMsgBuyHolder_ViewBinding(MallMsgBuyHolder target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw during construction, so a layout
    // without all six ids can't be bound.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_tv_price, "field 'tvPrice'", TextView.class);
    target.tvPerPrice = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_tv_per_price, "field 'tvPerPrice'", TextView.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_rl, "field 'rlBuy'", AutoRelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_iv_select, "field 'ivSelect'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.item_mall_msg_buy_iv_recommend, "field 'ivRecommend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMsgBuyHolder target = this.target;
    // Clearing target first means a repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.tvCount = null;
    target.tvPrice = null;
    target.tvPerPrice = null;
    target.rlBuy = null;
    target.ivSelect = null;
    target.ivRecommend = null;
  }
}
