/*
 * Binds the count, list, price and pay views of MallMsgBuyActivity by resource ID to its public
 * fields, and clears all four on unbind.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallMsgBuyActivity_ViewBinding implements Unbinder {
  public MallMsgBuyActivity target;

  @UiThread
  public MallMsgBuyActivity_ViewBinding(MallMsgBuyActivity target) {
    // The decor view is the root, so all four IDs must be in the activity's layout or the lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMsgBuyActivity_ViewBinding(MallMsgBuyActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.activity_mall_msg_tv_count, "field 'tvCount'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.activity_mall_msg_buy_rv, "field 'rvMsg'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_mall_msg_buy_tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.activity_mall_msg_buy_tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMsgBuyActivity target = this.target;
    // Only the first unbind clears the fields; any later call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.rvMsg = null;
    target.tvPrice = null;
    target.tvPay = null;
  }
}
