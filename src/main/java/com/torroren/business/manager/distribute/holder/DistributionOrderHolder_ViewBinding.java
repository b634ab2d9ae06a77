/*
 * Connects a DistributionOrderHolder's view fields to the views of its row and later releases
 * them. The constructor looks up each field by resource id inside source with
 * Utils.findRequiredViewAsType. That call is given the field's name for its error message, so a
 * layout missing a view, or holding one of the wrong type, fails when binding rather than later in
 * bindData. unbind clears target before nulling every field, so the bindings can be released once;
 * a second call throws IllegalStateException.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.DistributionOrderNameTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * A non-null target means the bindings are live. unbind sets it to null to mark them released.
 */
public class DistributionOrderHolder_ViewBinding implements Unbinder {
    /**
     * This holds the holder being bound until unbind clears it.
     */
    public DistributionOrderHolder target;

    @UiThread
    public DistributionOrderHolder_ViewBinding(DistributionOrderHolder target, View source) {
        this.target = target;

        // Each lookup is scoped to source, so an id only has to be unique within the view tree
        // passed in.
        target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_iv_customer, "field 'ivCustomer'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_customer, "field 'tvCustomer'", TextView.class);
        target.tvPioneer = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_pioneer, "field 'tvPioneer'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_phone, "field 'tvPhone'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_time, "field 'tvTime'", TextView.class);
        // The host views are requested as AutoLinearLayout or AutoRelativeLayout, so the layout
        // must declare those exact types for the casts to succeed.
        target.llPicHost = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_pic_host, "field 'llPicHost'", AutoLinearLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_pic, "field 'ivPic'", ImageView.class);
        target.rlInfoHost = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_info_host, "field 'rlInfoHost'", AutoRelativeLayout.class);
        // The name view must be the custom DistributionOrderNameTextView, because bindData calls
        // its setData method.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_name, "field 'tvName'", DistributionOrderNameTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_price, "field 'tvPrice'", TextView.class);
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_commission, "field 'tvCommission'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_sku, "field 'tvSku'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvProductCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_product_commission, "field 'tvProductCommission'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_count, "field 'tvCount'", TextView.class);
        target.llSettleHost = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_settle_host, "field 'llSettleHost'", AutoLinearLayout.class);
        target.tvUnSettle = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_un_settle, "field 'tvUnSettle'", TextView.class);
        target.tvSettle = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_settle, "field 'tvSettle'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_refund, "field 'tvRefund'", TextView.class);
        target.tvInRefund = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_in_refund, "field 'tvInRefund'", TextView.class);
        target.llProductHost = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_product_host, "field 'llProductHost'", AutoLinearLayout.class);
        // The products view must be a RecyclerView, because bindData sets an adapter and a layout
        // manager on it.
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_products, "field 'rvProduct'", RecyclerView.class);
        target.tvProductTotal = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_product_total, "field 'tvProductTotal'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_amount, "field 'tvAmount'", TextView.class);
        target.tvUnsettleCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_unsettle_commission, "field 'tvUnsettleCommission'", TextView.class);
        target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_total_commission, "field 'tvTotalCommission'", TextView.class);
        target.tvFailCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_order_fail_commission, "field 'tvFailCommission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a repeated call hits
        // the guard and throws instead of nulling fields twice.
        DistributionOrderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the holder's references to the row's views, so they are
        // no longer held through the holder after unbind.
        target.ivCustomer = null;
        target.tvCustomer = null;
        target.tvPioneer = null;
        target.tvPhone = null;
        target.tvTime = null;
        target.llPicHost = null;
        target.ivPic = null;
        target.rlInfoHost = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvCommission = null;
        target.tvSku = null;
        target.tvProductPrice = null;
        target.tvProductCommission = null;
        target.tvCount = null;
        target.llSettleHost = null;
        target.tvUnSettle = null;
        target.tvSettle = null;
        target.tvRefund = null;
        target.tvInRefund = null;
        target.llProductHost = null;
        target.rvProduct = null;
        target.tvProductTotal = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvUnsettleCommission = null;
        target.tvTotalCommission = null;
        target.tvFailCommission = null;
    }
}
