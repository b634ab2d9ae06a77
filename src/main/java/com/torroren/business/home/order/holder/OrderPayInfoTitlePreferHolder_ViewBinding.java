/*
 * Binds the heading row's two text views and its nested RecyclerView to the holder, and clears all
 * three on unbind. The holder's constructor reads rvSpecify, so this binding has to complete
 * before the holder's own constructor code runs.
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

public class OrderPayInfoTitlePreferHolder_ViewBinding implements Unbinder {
  public OrderPayInfoTitlePreferHolder target;

  @UiThread
  public OrderPayInfoTitlePreferHolder_ViewBinding(OrderPayInfoTitlePreferHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_title_prefer_tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_title_prefer_tv_money, "field 'tvMoney'", TextView.class);
    // The nested list is looked up as a RecyclerView, so a layout that uses another view class
    // under this id fails here.
    target.rvSpecify = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_title_prefer_rv, "field 'rvSpecify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoTitlePreferHolder target = this.target;
    // The null check makes unbind a one-time call; target is nulled before the three fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.rvSpecify = null;
  }
}
