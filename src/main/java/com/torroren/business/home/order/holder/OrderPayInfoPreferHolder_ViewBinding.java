/*
 * Binds and releases the six views of an OrderPayInfoPreferHolder: two labels, two nested lists
 * and their two divider lines. The constructor fills each field from the row view; unbind nulls
 * each and throws if called again.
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

public class OrderPayInfoPreferHolder_ViewBinding implements Unbinder {
  public OrderPayInfoPreferHolder target;

  @UiThread
  public OrderPayInfoPreferHolder_ViewBinding(OrderPayInfoPreferHolder target, View source) {
    this.target = target;

    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_prefer_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.rvPrefer = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_prefer_rv, "field 'rvPrefer'", RecyclerView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_prefer_tv_real_money, "field 'tvRealMoney'", TextView.class);
    // Divider lines use findRequiredView without a cast because the holder declares them as plain
    // View.
    target.viewLine = Utils.findRequiredView(source, R.id.item_order_pay_info_prefer_line, "field 'viewLine'");
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.item_order_pay_info_room_rv, "field 'rvRoom'", RecyclerView.class);
    target.viewRoomLine = Utils.findRequiredView(source, R.id.item_order_pay_info_room_line, "field 'viewRoomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayInfoPreferHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the exception above.
    this.target = null;

    target.tvTotalMoney = null;
    target.rvPrefer = null;
    target.tvRealMoney = null;
    target.viewLine = null;
    target.rvRoom = null;
    target.viewRoomLine = null;
  }
}
