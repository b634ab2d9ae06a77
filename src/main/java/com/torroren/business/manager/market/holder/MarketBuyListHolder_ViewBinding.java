/*
 * Fills each view field of a MarketBuyListHolder from the row view by resource id, and unbind sets
 * them all back to null. Butter Knife's findRequiredView throws IllegalStateException when an id
 * is missing from the layout, and its message names the field from the description string.
 * findRequiredViewAsType also checks the view's class.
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

public class MarketBuyListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  public MarketBuyListHolder target;

  /**
   * Must run on the UI thread. Lookups run in field order, and the first missing or wrongly typed
   * view throws before the fields after it are set.
   */
  @UiThread
  public MarketBuyListHolder_ViewBinding(MarketBuyListHolder target, View source) {
    this.target = target;

    // Views that are only shown or hidden are looked up untyped, as plain View.
    target.titleSpace = Utils.findRequiredView(source, R.id.item_market_content_title_space, "field 'titleSpace'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_market_content_time, "field 'tvTime'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_market_content_pic, "field 'ivPic'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_content_customer, "field 'tvCustomer'", CustomPioneerLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_market_content_phone, "field 'tvPhone'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.item_market_content_buy, "field 'tvBuy'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.item_market_content_use, "field 'tvUse'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.item_market_content_line, "field 'line'");
    // The refund and action hosts must be AutoLinearLayout, or a subclass of it, in the layout;
    // otherwise the lookup fails.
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
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // repeat call hits the check below.
    MarketBuyListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference. After this, bindData on the holder would dereference null
    // fields.
    target.titleSpace = null;
    target.tvTime = null;
    target.ivPic = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.tvBuy = null;
    target.tvUse = null;
    target.line = null;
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
