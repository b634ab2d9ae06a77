/*
 * Connects the two text views of an OrderPayInfoRoomPreferHolder to their layout views, and
 * detaches them later. The constructor finds each view in source and stores it in the holder's
 * public fields. unbind clears the back-reference first and then the fields.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderPayInfoRoomPreferHolder_ViewBinding implements Unbinder {
  public OrderPayInfoRoomPreferHolder target;

  @UiThread
  public OrderPayInfoRoomPreferHolder_ViewBinding(OrderPayInfoRoomPreferHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_room_prefer_tv_name, "field 'tvName'", CustomTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_room_prefer_tv_money, "field 'tvMoney'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoRoomPreferHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
  }
}
