/*
 * Assigns each of RefundListHolder's 32 @BindView fields from the views of one refund row, and
 * clears them again. The constructor resolves every id inside source and casts the view to the
 * field's declared type, including CustomChainNameLayout, CustomPriceTwoLayout and the
 * AutoLinearLayout containers. unbind drops the target reference before nulling the fields, so
 * calling it twice throws IllegalStateException. The holder's context field is not touched here;
 * the holder's own constructor sets it.
 */
package com.torroren.business.manager.refund.holder;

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
import com.zhy.autolayout.AutoLinearLayout;

public class RefundListHolder_ViewBinding implements Unbinder {
    public RefundListHolder target;

    @UiThread
    public RefundListHolder_ViewBinding(RefundListHolder target, View source) {
        // target is stored first so that unbind can later reach and clear the same holder.
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view has another class. A layout change that removes or retypes a view therefore
        // fails here at bind time rather than later as a null.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.item_refund_list_root, "field 'llRoot'", AutoLinearLayout.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.item_refund_list_iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_refund_list_tv_type, "field 'tvType'", TextView.class);
        target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.item_refund_list_iv_customer, "field 'ivCustomer'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_refund_list_customer, "field 'tvCustomer'", TextView.class);
        target.tvPioneer = Utils.findRequiredViewAsType(source, R.id.item_refund_list_pioneer, "field 'tvPioneer'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_refund_list_phone, "field 'tvPhone'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.item_refund_list_call, "field 'ivCall'", ImageView.class);
        target.llCustomerHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_customer_host, "field 'llCustomerHost'", AutoLinearLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_refund_list_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_refund_list_name, "field 'tvName'", CustomChainNameLayout.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_refund_list_price, "field 'plPrice'", CustomPriceTwoLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_refund_list_total, "field 'tvTotal'", TextView.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.item_refund_list_use, "field 'tvUse'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_refund_list_more, "field 'ivMore'", ImageView.class);
        target.llUseHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_use_host, "field 'llUseHost'", AutoLinearLayout.class);
        // Only the RecyclerView instances are bound here. The holder's init and bindData add the
        // decoration, adapters and layout managers.
        target.rvCodeList = Utils.findRequiredViewAsType(source, R.id.item_refund_list_code_list, "field 'rvCodeList'", RecyclerView.class);
        target.llHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_host, "field 'llHost'", AutoLinearLayout.class);
        target.llGoodsHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_goods_host, "field 'llGoodsHost'", AutoLinearLayout.class);
        target.llAllHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_all_host, "field 'llAllHost'", AutoLinearLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.item_refund_list_all, "field 'tvAll'", TextView.class);
        // line and space are only shown or hidden, so plain View lookups with no cast are enough.
        target.line = Utils.findRequiredView(source, R.id.item_refund_list_line, "field 'line'");
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.item_refund_list_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.item_refund_list_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_refund_list_time, "field 'tvTime'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.item_refund_list_reason, "field 'tvReason'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_refund_list_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_refund_list_amount, "field 'tvAmount'", TextView.class);
        target.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_refund_list_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
        target.tvReject = Utils.findRequiredViewAsType(source, R.id.item_refund_list_reject, "field 'tvReject'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.item_refund_list_agree, "field 'tvAgree'", TextView.class);
        target.space = Utils.findRequiredView(source, R.id.item_refund_list_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field before clearing the views makes a
        // repeated call fail fast.
        RefundListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the holder no longer references the row's views.
        // bindData must not run afterwards because it dereferences these fields.
        target.llRoot = null;
        target.ivType = null;
        target.tvType = null;
        target.ivCustomer = null;
        target.tvCustomer = null;
        target.tvPioneer = null;
        target.tvPhone = null;
        target.ivCall = null;
        target.llCustomerHost = null;
        target.ivPic = null;
        target.tvName = null;
        target.plPrice = null;
        target.tvTotal = null;
        target.tvUse = null;
        target.ivMore = null;
        target.llUseHost = null;
        target.rvCodeList = null;
        target.llHost = null;
        target.llGoodsHost = null;
        target.llAllHost = null;
        target.tvAll = null;
        target.line = null;
        target.rvGoodsList = null;
        target.ivArrow = null;
        target.tvTime = null;
        target.tvReason = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.llOptHost = null;
        target.tvReject = null;
        target.tvAgree = null;
        target.space = null;
    }
}
