/*
 * Connects an OrderDetailExtraHolder to its layout. The constructor looks up the eight views by id
 * with Utils.findRequiredViewAsType, passing each field's name as its description, and assigns
 * them to the holder. unbind reverses this by nulling each field and the stored target.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderDetailExtraHolder_ViewBinding implements Unbinder {
  public OrderDetailExtraHolder target;

  @UiThread
  public OrderDetailExtraHolder_ViewBinding(OrderDetailExtraHolder target, View source) {
    this.target = target;

    target.sivRemark = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_rl_remark, "field 'sivRemark'", RelativeLayout.class);
    target.sivLog = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_rl_log, "field 'sivLog'", RelativeLayout.class);
    target.tvRemarkPrompt = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_tv_remark_prompt, "field 'tvRemarkPrompt'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvPayPrompt = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_tv_pay_prompt, "field 'tvPayPrompt'", TextView.class);
    // rlLog is bound to the ll_health_log id, so it is the LinearLayout for the health log row.
    // sivLog above is the RelativeLayout for the order log.
    target.rlLog = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_ll_health_log, "field 'rlLog'", LinearLayout.class);
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_tv_health_log, "field 'tvLog'", TextView.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.item_order_detail_extra_tv_pay_text, "field 'tvPayText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailExtraHolder target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be released even while the holder itself stays
    // referenced.
    target.sivRemark = null;
    target.sivLog = null;
    target.tvRemarkPrompt = null;
    target.llPay = null;
    target.tvPayPrompt = null;
    target.rlLog = null;
    target.tvLog = null;
    target.tvPayText = null;
  }
}
