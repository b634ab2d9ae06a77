/*
 * Binding class for CheckoutOrderHolder that follows ButterKnife's pattern. The constructor finds
 * each of the holder's ten annotated views by id and stores them in its public fields. unbind sets
 * all of them to null. CheckoutOrderHolder.init uses tvRevoke, so the binding must be in place
 * before init runs.
 */
package com.torroren.business.home.checkout.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class CheckoutOrderHolder_ViewBinding implements Unbinder {
  public CheckoutOrderHolder holder;

  @UiThread
  public CheckoutOrderHolder_ViewBinding(CheckoutOrderHolder holder, View view) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the layout or the view is of another class. The
    // quoted field name appears only in that message.
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_time, "field 'tvTime'", TextView.class);
    holder.tvRoomName = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_room_name, "field 'tvRoomName'", TextView.class);
    holder.tvMemberPhone = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_member_phone, "field 'tvMemberPhone'", CustomTextView.class);
    holder.tvMemberName = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_member_name, "field 'tvMemberName'", CustomTextView.class);
    holder.ivMemberVip = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_iv_member_vip, "field 'ivMemberVip'", ImageView.class);
    holder.llMember = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_ll_member, "field 'llMember'", AutoLinearLayout.class);
    holder.tvOriginPrice = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    holder.tvRealPrice = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_real_price, "field 'tvRealPrice'", TextView.class);
    holder.tvStaff = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_staff, "field 'tvStaff'", CustomTextView.class);
    holder.tvRevoke = Utils.findRequiredViewAsType(view, R.id.item_checkout_order_tv_revoke, "field 'tvRevoke'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutOrderHolder holder = this.holder;
    // Calling unbind a second time throws, because the holder reference is already null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder link is cleared before the views, and the view fields are nulled in the same
    // order they were bound.
    this.holder = null;
    holder.tvTime = null;
    holder.tvRoomName = null;
    holder.tvMemberPhone = null;
    holder.tvMemberName = null;
    holder.ivMemberVip = null;
    holder.llMember = null;
    holder.tvOriginPrice = null;
    holder.tvRealPrice = null;
    holder.tvStaff = null;
    holder.tvRevoke = null;
  }
}
