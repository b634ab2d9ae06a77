/*
 * Connects an OrderCashRoomHolder to its layout by looking up tvName by id in the constructor.
 * unbind detaches it by clearing the field and the stored target.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderCashRoomHolder_ViewBinding implements Unbinder {
  public OrderCashRoomHolder target;

  @UiThread
  public OrderCashRoomHolder_ViewBinding(OrderCashRoomHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCashRoomHolder target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
