/*
 * Binds the discount row's name and amount views from the inflated layout and clears them again on
 * unbind. The holder's fields are public so this class can assign them directly.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderPayInfoSpecifyPreferHolder_ViewBinding implements Unbinder {
  public OrderPayInfoSpecifyPreferHolder target;

  @UiThread
  public OrderPayInfoSpecifyPreferHolder_ViewBinding(OrderPayInfoSpecifyPreferHolder target,
      View source) {
    this.target = target;

    // If either id is missing from the row layout, or its view has the wrong type, the constructor
    // throws and names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_specify_prefer_tv_name, "field 'tvName'", CustomTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_specify_prefer_tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoSpecifyPreferHolder target = this.target;
    // A repeated unbind throws here instead of writing nulls into a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
  }
}
