/*
 * Binds the technician row's avatar image, text avatar, status badge and number views, and clears
 * them on unbind. Each lookup requires the matching id in the row layout and the declared view
 * type.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderTechHolder_ViewBinding implements Unbinder {
  public OrderTechHolder target;

  @UiThread
  public OrderTechHolder_ViewBinding(OrderTechHolder target, View source) {
    this.target = target;

    // Missing ids throw here at construction time instead of failing later in bindData.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvClockStatus = Utils.findRequiredViewAsType(source, R.id.item_order_tech_tv_service_status, "field 'tvClockStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_order_tech_tv_code, "field 'tvCode'", CustomTextView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_tech_tv_avatar, "field 'tvAvatar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTechHolder target = this.target;
    // Calling unbind twice throws; target is nulled before the four view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvClockStatus = null;
    target.tvCode = null;
    target.tvAvatar = null;
  }
}
