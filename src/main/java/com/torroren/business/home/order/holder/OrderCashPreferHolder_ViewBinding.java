/*
 * Connects an OrderCashPreferHolder to its layout: the constructor looks up the prefer label and
 * the discount field by id and assigns them. unbind clears them so the holder no longer references
 * the views.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderCashPreferHolder_ViewBinding implements Unbinder {
  public OrderCashPreferHolder target;

  @UiThread
  public OrderCashPreferHolder_ViewBinding(OrderCashPreferHolder target, View source) {
    this.target = target;

    target.tvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_cash_prefer_tv_prefer, "field 'tvPrefer'", CustomTextView.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.item_order_cash_prefer_et_discount, "field 'etDiscount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCashPreferHolder target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrefer = null;
    target.etDiscount = null;
  }
}
