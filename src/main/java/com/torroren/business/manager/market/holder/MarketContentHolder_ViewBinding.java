/*
 * Looks up each view field of MarketContentHolder by its resource id in a source view, and clears
 * them all on unbind. The constructor assigns every field from the source. unbind drops the target
 * reference first, then sets every field back to null, so the holder stops pointing at those
 * views. Binding must happen before the holder's init reads tvDoBuild and tvDoRefund.
 */
package com.torroren.business.manager.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPioneerLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class MarketContentHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, which is how a second unbind
   * is detected.
   */
  public MarketContentHolder target;

  @UiThread
  public MarketContentHolder_ViewBinding(MarketContentHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in the message.
    target.llHost = Utils.findRequiredViewAsType(source, R.id.item_market_content_host, "field 'llHost'", AutoLinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_market_content_title, "field 'tvTitle'", TextView.class);
    // Plain View fields use findRequiredView, which checks only that the view exists and does no
    // class cast.
    target.titleSpace = Utils.findRequiredView(source, R.id.item_market_content_title_space, "field 'titleSpace'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_market_content_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_market_content_pic, "field 'ivPic'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_content_customer, "field 'tvCustomer'", CustomPioneerLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_market_content_phone, "field 'tvPhone'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.item_market_content_buy, "field 'tvBuy'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.item_market_content_line, "field 'line'");
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.item_market_content_use, "field 'tvUse'", TextView.class);
    target.llBackHost = Utils.findRequiredViewAsType(source, R.id.item_market_content_refund_host, "field 'llBackHost'", AutoLinearLayout.class);
    target.tvBackSuccess = Utils.findRequiredViewAsType(source, R.id.item_market_content_refund_success, "field 'tvBackSuccess'", TextView.class);
    target.tvBackIn = Utils.findRequiredViewAsType(source, R.id.item_market_content_refund_in, "field 'tvBackIn'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_market_content_call, "field 'ivCall'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_market_content_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_market_content_amount, "field 'tvAmount'", TextView.class);
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_market_content_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    target.tvDoRefundSuccess = Utils.findRequiredViewAsType(source, R.id.item_market_content_do_refund_success, "field 'tvDoRefundSuccess'", TextView.class);
    target.tvDoRefund = Utils.findRequiredViewAsType(source, R.id.item_market_content_do_refund, "field 'tvDoRefund'", TextView.class);
    target.tvDoBuild = Utils.findRequiredViewAsType(source, R.id.item_market_content_do_build, "field 'tvDoBuild'", TextView.class);
    target.space = Utils.findRequiredView(source, R.id.item_market_content_space, "field 'space'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_market_content_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketContentHolder target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.llHost = null;
    target.tvTitle = null;
    target.titleSpace = null;
    target.tvTime = null;
    target.ivPic = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.tvBuy = null;
    target.line = null;
    target.tvUse = null;
    target.llBackHost = null;
    target.tvBackSuccess = null;
    target.tvBackIn = null;
    target.ivCall = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.llOptHost = null;
    target.tvDoRefundSuccess = null;
    target.tvDoRefund = null;
    target.tvDoBuild = null;
    target.space = null;
    target.tvMore = null;
  }
}
