/*
 * Attaches the eleven views of the member block to an OrderPayInfoMemberHolder and clears them
 * again; construction fills each field from the row view, unbind nulls each one, and a second
 * unbind throws because target is already null.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAgeLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderPayInfoMemberHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also serves as the already-cleared marker.
   */
  public OrderPayInfoMemberHolder target;

  @UiThread
  public OrderPayInfoMemberHolder_ViewBinding(OrderPayInfoMemberHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id in source throws with the quoted field name, and a
    // view of another class fails the cast to the given type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_order_detail_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_name, "field 'tvName'", TextView.class);
    target.alSexAge = Utils.findRequiredViewAsType(source, R.id.item_order_detail_sex_age, "field 'alSexAge'", CustomAgeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_count, "field 'tvCount'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_card, "field 'tvCard'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_order_detail_iv_call, "field 'ivCall'", ImageView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.item_order_detail_ll_member, "field 'llMember'", AutoLinearLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_ll_count, "field 'llCount'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first; the local copy keeps the fields reachable for nulling
    // below.
    this.target = null;

    // After this, any use of these views through the holder meets null.
    target.ivHead = null;
    target.tvName = null;
    target.alSexAge = null;
    target.tvPhone = null;
    target.tvCount = null;
    target.tvCard = null;
    target.ivCall = null;
    target.llMember = null;
    target.llCount = null;
    target.tvShopName = null;
    target.tvOther = null;
  }
}
