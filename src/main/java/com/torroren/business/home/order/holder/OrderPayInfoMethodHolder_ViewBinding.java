/*
 * Binds and releases the method list, divider and paid-amount label of an
 * OrderPayInfoMethodHolder; unbind may run once, after construction.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderPayInfoMethodHolder_ViewBinding implements Unbinder {
  public OrderPayInfoMethodHolder target;

  @UiThread
  public OrderPayInfoMethodHolder_ViewBinding(OrderPayInfoMethodHolder target, View source) {
    this.target = target;

    target.rvMethod = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_method_rv, "field 'rvMethod'", RecyclerView.class);
    // The divider is looked up with findRequiredView and no cast, since the field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.item_order_pay_info_method_line, "field 'viewLine'");
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_method_tv_real_money, "field 'tvRealMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoMethodHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, so a repeat call throws above.
    this.target = null;

    target.rvMethod = null;
    target.viewLine = null;
    target.tvRealMoney = null;
  }
}
