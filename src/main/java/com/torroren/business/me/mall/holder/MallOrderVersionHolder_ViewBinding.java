/*
 * Binds MallOrderVersionHolder's icon, title, item-money and total-money views by id from the root
 * view, and clears them in unbind. The holder's bindData writes to all four, so every one is
 * required.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallOrderVersionHolder_ViewBinding implements Unbinder {
  public MallOrderVersionHolder target;

  @UiThread
  public MallOrderVersionHolder_ViewBinding(MallOrderVersionHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here rather than leaving a null field for
    // bindData.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_title, "field 'tvTitle'", TextView.class);
    target.tvItemMoney = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_item_money, "field 'tvItemMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_tv_total_money, "field 'tvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderVersionHolder target = this.target;
    // unbind is one-shot; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so that the holder no longer references them.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvItemMoney = null;
    target.tvTotalMoney = null;
  }
}
