/*
 * Butterknife Unbinder for MarketOrderHolder. The constructor looks up each bound view by its
 * resource ID inside source and assigns it directly to the holder's matching public field, and
 * unbind clears those fields again. Because the fields are written directly, any field added to or
 * removed from the holder needs a matching line in both places. bindData dereferences these
 * fields, so the binding must be created before the holder is first bound.
 */
package com.torroren.business.home.market.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MarketOrderHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  public MarketOrderHolder target;

  @UiThread
  public MarketOrderHolder_ViewBinding(MarketOrderHolder target, View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.item_market_order_iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_market_order_tv_type, "field 'tvType'", CustomTextView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.item_market_order_iv_channel, "field 'ivChannel'", ImageView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.item_market_order_tv_channel, "field 'tvChannel'", CustomTextView.class);
    target.llCustomerHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_customer_host, "field 'llCustomerHost'", AutoLinearLayout.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_order_iv_customer, "field 'ivCustomer'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_market_order_customer, "field 'tvCustomer'", TextView.class);
    target.tvPioneer = Utils.findRequiredViewAsType(source, R.id.item_market_order_pioneer, "field 'tvPioneer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_market_order_phone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_market_order_call, "field 'ivCall'", ImageView.class);
    target.llContentHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_content_host, "field 'llContentHost'", AutoLinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_market_order_pic, "field 'ivPic'", ImageView.class);
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.item_market_order_pic_type, "field 'tvPicType'", TextView.class);
    target.nlName = Utils.findRequiredViewAsType(source, R.id.item_market_order_name, "field 'nlName'", CustomChainNameLayout.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_market_order_price, "field 'plPrice'", CustomPriceTwoLayout.class);
    target.llCountHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_count_host, "field 'llCountHost'", AutoLinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_market_order_total, "field 'tvTotal'", TextView.class);
    target.llUseHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_use_host, "field 'llUseHost'", AutoLinearLayout.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.item_market_order_use, "field 'tvUse'", TextView.class);
    target.llInRefundHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_in_refund_host, "field 'llInRefundHost'", AutoLinearLayout.class);
    target.tvInRefund = Utils.findRequiredViewAsType(source, R.id.item_market_order_in_refund, "field 'tvInRefund'", TextView.class);
    target.llRefundSuccessHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_refund_success_host, "field 'llRefundSuccessHost'", AutoLinearLayout.class);
    target.tvRefundSuccess = Utils.findRequiredViewAsType(source, R.id.item_market_order_refund_success, "field 'tvRefundSuccess'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.item_market_order_card_price, "field 'tvCardPrice'", TextView.class);
    target.llGoodsHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods_host, "field 'llGoodsHost'", AutoLinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.item_market_order_goods, "field 'rvGoods'", RecyclerView.class);
    target.rlMoreHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_more_host, "field 'rlMoreHost'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_market_order_pay_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_market_order_status, "field 'tvStatus'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.item_market_order_present, "field 'tvPresent'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.item_market_order_expire, "field 'tvExpire'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_market_order_amount, "field 'tvAmount'", TextView.class);
    target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_market_order_opt, "field 'tvOpt'", TextView.class);
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    // space is declared as a plain View, so it needs no type check and uses findRequiredView.
    target.space = Utils.findRequiredView(source, R.id.item_market_order_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is copied to a local before being cleared, so the nulling below still reaches
    // the holder.
    this.target = null;

    // Nulling every view reference releases the views while the holder object may live on. After
    // this, bindData on the holder would hit null fields.
    target.ivType = null;
    target.tvType = null;
    target.ivChannel = null;
    target.tvChannel = null;
    target.llCustomerHost = null;
    target.ivCustomer = null;
    target.tvCustomer = null;
    target.tvPioneer = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.llContentHost = null;
    target.ivPic = null;
    target.tvPicType = null;
    target.nlName = null;
    target.plPrice = null;
    target.llCountHost = null;
    target.tvTotal = null;
    target.llUseHost = null;
    target.tvUse = null;
    target.llInRefundHost = null;
    target.tvInRefund = null;
    target.llRefundSuccessHost = null;
    target.tvRefundSuccess = null;
    target.tvCardPrice = null;
    target.llGoodsHost = null;
    target.rvGoods = null;
    target.rlMoreHost = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvPresent = null;
    target.tvExpire = null;
    target.tvAmount = null;
    target.tvOpt = null;
    target.llOptHost = null;
    target.space = null;
  }
}
