/*
 * Binds the three views of MallChainBuyActivity by resource ID to its public fields and clears
 * them again on unbind.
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

public class MallChainBuyActivity_ViewBinding implements Unbinder {
  public MallChainBuyActivity target;

  @UiThread
  public MallChainBuyActivity_ViewBinding(MallChainBuyActivity target) {
    // Uses the window's decor view as the root, so all three IDs must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallChainBuyActivity_ViewBinding(MallChainBuyActivity target, View source) {
    this.target = target;

    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.activity_mall_chain_buy_rv, "field 'rvBuy'", RecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.activity_mall_chain_tv_pay, "field 'tvPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_mall_chain_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallChainBuyActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBuy = null;
    target.tvPay = null;
    target.tvPrice = null;
  }
}
