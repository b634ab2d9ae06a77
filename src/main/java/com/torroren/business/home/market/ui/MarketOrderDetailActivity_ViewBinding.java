/*
 * Connects MarketOrderDetailActivity's view fields to the widgets in its layout and later releases
 * them. A constructor looks up each widget by resource id under a source view, casts it to the
 * field's type and stores it directly in the activity's field, so the activity's content view must
 * already exist. unbind drops the reference to the activity and sets each bound field back to
 * null, and it can succeed only once per binding.
 */
package com.torroren.business.home.market.ui;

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

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind once its
 * views are no longer needed.
 */
public class MarketOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound: it is non-null from construction until unbind, and unbind treats a
   * null value here as a sign that it has already run.
   */
  public MarketOrderDetailActivity target;

  /**
   * Searches the window's decor view, so lookups cover the whole window content; if this runs
   * before the activity has set its content view, the required views are not found and binding
   * fails.
   */
  @UiThread
  public MarketOrderDetailActivity_ViewBinding(MarketOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search, so the binding also works when the activity's widgets live
   * under a view other than the decor view.
   */
  @UiThread
  public MarketOrderDetailActivity_ViewBinding(MarketOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id beneath source and casts it to the stated class.
    // ButterKnife's helper throws an IllegalStateException that quotes the field description when
    // the view is missing or has another type, so a layout change that drops or retypes one of
    // these ids fails here, at binding time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.market_order_detail_status, "field 'tvStatus'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.market_order_detail_expire, "field 'tvExpire'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.market_order_detail_present, "field 'tvPresent'", TextView.class);
    target.tvBuild = Utils.findRequiredViewAsType(source, R.id.market_order_detail_build, "field 'tvBuild'", TextView.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.market_order_detail_customer_head, "field 'ivCustomer'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.market_order_detail_customer, "field 'tvCustomer'", TextView.class);
    target.tvPioneer = Utils.findRequiredViewAsType(source, R.id.market_order_detail_pioneer, "field 'tvPioneer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.market_order_detail_phone, "field 'tvPhone'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.market_order_detail_call, "field 'ivCall'", ImageView.class);
    target.llCustomerHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_customer_host, "field 'llCustomerHost'", AutoLinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.market_order_detail_pic, "field 'ivPic'", ImageView.class);
    target.tvPicType = Utils.findRequiredViewAsType(source, R.id.market_order_detail_pic_type, "field 'tvPicType'", TextView.class);
    // The name and price fields use the app's own compound layouts, so the layout must declare
    // these ids on those custom classes for the cast to succeed.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.market_order_detail_name, "field 'tvName'", CustomChainNameLayout.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.market_order_detail_price, "field 'plPrice'", CustomPriceTwoLayout.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.market_order_detail_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.market_order_detail_count, "field 'tvCount'", TextView.class);
    target.llContentHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_content_host, "field 'llContentHost'", AutoLinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.market_order_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.market_order_detail_total, "field 'tvTotal'", TextView.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.market_order_detail_settle, "field 'tvSettle'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.market_order_detail_refund, "field 'tvRefund'", TextView.class);
    target.llCountHost = Utils.findRequiredViewAsType(source, R.id.item_market_order_count_host, "field 'llCountHost'", AutoLinearLayout.class);
    target.llCodeHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_code_host, "field 'llCodeHost'", AutoLinearLayout.class);
    target.rvCodes = Utils.findRequiredViewAsType(source, R.id.market_order_detail_codes, "field 'rvCodes'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.market_order_detail_type, "field 'tvType'", CustomTextView.class);
    target.rlUsageHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_usage_host, "field 'rlUsageHost'", AutoRelativeLayout.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.market_order_detail_usage, "field 'tvUsage'", TextView.class);
    target.rlPeriodHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_period_host, "field 'rlPeriodHost'", AutoRelativeLayout.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.market_order_detail_period, "field 'tvPeriod'", CustomTextView.class);
    target.rlRangeHost = Utils.findRequiredViewAsType(source, R.id.market_order_detail_range_host, "field 'rlRangeHost'", AutoRelativeLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.market_order_detail_range, "field 'tvRange'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.market_order_detail_channel, "field 'tvChannel'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.market_order_detail_no, "field 'tvNo'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_detail_copy, "field 'tvCopy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.market_order_detail_time, "field 'tvTime'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.market_order_detail_shop, "field 'tvShop'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so these fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MarketOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the widget fields, so the binding stops referring to the
    // activity; the local copy is used for the rest of the method.
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the old view tree;
    // activity code that reads these fields after unbind sees null.
    target.tvStatus = null;
    target.tvExpire = null;
    target.tvPresent = null;
    target.tvBuild = null;
    target.ivCustomer = null;
    target.tvCustomer = null;
    target.tvPioneer = null;
    target.tvPhone = null;
    target.ivCall = null;
    target.llCustomerHost = null;
    target.ivPic = null;
    target.tvPicType = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvCardPrice = null;
    target.tvCount = null;
    target.llContentHost = null;
    target.tvAmount = null;
    target.tvTotal = null;
    target.tvSettle = null;
    target.tvRefund = null;
    target.llCountHost = null;
    target.llCodeHost = null;
    target.rvCodes = null;
    target.tvType = null;
    target.rlUsageHost = null;
    target.tvUsage = null;
    target.rlPeriodHost = null;
    target.tvPeriod = null;
    target.rlRangeHost = null;
    target.tvRange = null;
    target.tvChannel = null;
    target.tvNo = null;
    target.tvCopy = null;
    target.tvTime = null;
    target.tvShop = null;
  }
}
