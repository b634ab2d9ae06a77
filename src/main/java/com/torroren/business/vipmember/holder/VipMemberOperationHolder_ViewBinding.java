/*
 * Attaches the views of one member-operation list item to the fields of a VipMemberOperationHolder
 * and later detaches them. The constructor looks up every id inside the item's root view and
 * writes each result straight into a public field of the holder, and unbind nulls the same fields
 * again. The holder is the shared state: its view fields are set from the constructor until unbind
 * and null afterwards. The constructor is marked for the UI thread, and unbind may run only once
 * per binding.
 */
package com.torroren.business.vipmember.holder;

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
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipMemberOperationHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is non-null from construction until unbind, which uses the null value
   * to detect a second call.
   */
  public VipMemberOperationHolder target;

  @UiThread
  public VipMemberOperationHolder_ViewBinding(VipMemberOperationHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches the subtree of source for the id. If the id is
    // absent, or the view found is not an instance of the given class, it throws
    // IllegalStateException with the quoted description in its message, so the item layout must
    // keep every id below with a matching view class.
    target.llBaseHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_base_host, "field 'llBaseHost'", AutoLinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.item_member_operation_iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_member_operation_tv_type, "field 'tvType'", CustomTextView.class);
    target.llContentHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_content_host, "field 'llContentHost'", AutoLinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_member_operation_pic, "field 'ivPic'", ImageView.class);
    // CustomChainNameLayout and CustomPriceTwoLayout are app view classes; the layout must declare
    // these classes, or subclasses of them, at these ids for the type check to pass.
    target.nlName = Utils.findRequiredViewAsType(source, R.id.item_member_operation_name, "field 'nlName'", CustomChainNameLayout.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_member_operation_price, "field 'plPrice'", CustomPriceTwoLayout.class);
    target.llCountHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_count_host, "field 'llCountHost'", AutoLinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_member_operation_total, "field 'tvTotal'", TextView.class);
    target.llUseHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_use_host, "field 'llUseHost'", AutoLinearLayout.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.item_member_operation_use, "field 'tvUse'", TextView.class);
    target.llInRefundHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_in_refund_host, "field 'llInRefundHost'", AutoLinearLayout.class);
    target.tvInRefund = Utils.findRequiredViewAsType(source, R.id.item_member_operation_in_refund, "field 'tvInRefund'", TextView.class);
    target.llRefundSuccessHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_refund_success_host, "field 'llRefundSuccessHost'", AutoLinearLayout.class);
    target.tvRefundSuccess = Utils.findRequiredViewAsType(source, R.id.item_member_operation_refund_success, "field 'tvRefundSuccess'", TextView.class);
    target.llGoodsHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_goods_host, "field 'llGoodsHost'", AutoLinearLayout.class);
    // Only the RecyclerView itself is bound here; this class attaches no adapter or layout manager
    // to it, and the same holds for rvList below.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.item_member_operation_goods, "field 'rvGoods'", RecyclerView.class);
    target.rlViewHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_view_host, "field 'rlViewHost'", AutoRelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_member_operation_pay_time, "field 'tvTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_person, "field 'tvPerson'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_member_operation_status, "field 'tvStatus'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.item_member_operation_expire, "field 'tvExpire'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.item_member_operation_present, "field 'tvPresent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_member_operation_amount, "field 'tvAmount'", TextView.class);
    target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_member_operation_opt, "field 'tvOpt'", TextView.class);
    // Despite its ll prefix this field is typed AutoRelativeLayout, so the view at this id must be
    // that class, not AutoLinearLayout.
    target.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_opt_host, "field 'llOptHost'", AutoRelativeLayout.class);
    // findRequiredView does no type check, so any View at this id is accepted; only a missing id
    // throws.
    target.space = Utils.findRequiredView(source, R.id.item_member_operation_space, "field 'space'");
    target.llBookHost = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_host, "field 'llBookHost'", AutoLinearLayout.class);
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_iv_source, "field 'ivSource'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_tv_source, "field 'tvSource'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_time, "field 'tvDate'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_room, "field 'tvRoom'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_tech, "field 'rvList'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_price, "field 'tvPrice'", TextView.class);
    target.tvTechCount = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_tech_count, "field 'tvTechCount'", TextView.class);
    // tvCancel and tvOrder require ShapeTextView, unlike the plain TextView rows around them;
    // changing the layout view here to a plain TextView would make this lookup throw.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_cancel, "field 'tvCancel'", ShapeTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_order, "field 'tvOrder'", ShapeTextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_refuse, "field 'tvRefuse'", TextView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_accept, "field 'tvAccept'", TextView.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_sms, "field 'tvSms'", TextView.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.item_member_operation_book_price_tip, "field 'tvPriceTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local before clearing the field, so its view fields can still be
    // nulled after this.target is gone.
    VipMemberOperationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent: a second unbind then hits the check above
    // instead of nulling the fields again.
    this.target = null;

    // Every field set in the constructor is nulled, so the holder no longer references the item
    // views; holder code that reads these fields after unbind gets null.
    target.llBaseHost = null;
    target.ivType = null;
    target.tvType = null;
    target.llContentHost = null;
    target.ivPic = null;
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
    target.llGoodsHost = null;
    target.rvGoods = null;
    target.rlViewHost = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.tvStatus = null;
    target.tvExpire = null;
    target.tvPresent = null;
    target.tvAmount = null;
    target.tvOpt = null;
    target.llOptHost = null;
    target.space = null;
    target.llBookHost = null;
    target.ivSource = null;
    target.tvSource = null;
    target.tvDate = null;
    target.tvRoom = null;
    target.rvList = null;
    target.tvPrice = null;
    target.tvTechCount = null;
    target.tvCancel = null;
    target.tvOrder = null;
    target.tvRefuse = null;
    target.tvAccept = null;
    target.tvSms = null;
    target.tvPriceTip = null;
  }
}
