/*
 * Binds MallOrderInfoHolder's status, amount, code, time, buyer, payment-way and item-list views
 * by id from the root view, and clears them in unbind. The holder constructor configures rvVersion
 * straight after super, so these fields have to be filled before then. unbind nulls the target so
 * that a second call fails loudly.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallOrderInfoHolder_ViewBinding implements Unbinder {
  public MallOrderInfoHolder target;

  @UiThread
  public MallOrderInfoHolder_ViewBinding(MallOrderInfoHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the layout or the view has the wrong
    // type, which catches layout mismatches at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_iv_status, "field 'ivStatus'", ImageView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_time, "field 'tvTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_person, "field 'tvPerson'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_way, "field 'tvWay'", TextView.class);
    // rvVersion is typed RecyclerView because the holder gives it a layout manager, an adapter and
    // a divider.
    target.rvVersion = Utils.findRequiredViewAsType(source, R.id.item_mall_order_version_rv, "field 'rvVersion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderInfoHolder target = this.target;
    // Without this check a repeated unbind would pass silently; it throws IllegalStateException
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are released so that the holder keeps no views.
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvRealMoney = null;
    target.tvCode = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.tvWay = null;
    target.rvVersion = null;
  }
}
