/*
 * Binds the bill detail screen's views to fields on BillDetailActivity and later clears them. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * each view by resource id and assigns it to the matching field. unbind releases the activity and
 * nulls the same fields, and it works only once per binding object. The activity's layout must
 * already be inflated when a binding is constructed.
 */
package com.torroren.business.home.bill.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomTitleValueLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind can reach its fields; a null value here means unbind has
   * already run.
   */
  public BillDetailActivity target;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.bill_detail_head, "field 'ivHead'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.bill_detail_nick, "field 'tvNick'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.bill_detail_phone, "field 'tvPhone'", TextView.class);
    target.rlRefundHost = Utils.findRequiredViewAsType(source, R.id.bill_detail_refund_host, "field 'rlRefundHost'", AutoRelativeLayout.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.bill_detail_refund, "field 'tvRefund'", CustomTextView.class);
    target.tvAmountLabel = Utils.findRequiredViewAsType(source, R.id.bill_detail_amount_label, "field 'tvAmountLabel'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.bill_detail_amount, "field 'tvAmount'", CustomTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.bill_detail_type, "field 'tvType'", CustomTitleValueLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.bill_detail_content, "field 'tvContent'", CustomTitleValueLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.bill_detail_order_price, "field 'tvOrderPrice'", CustomTitleValueLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.bill_detail_pay, "field 'tvPay'", CustomTitleValueLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.bill_detail_fee, "field 'tvFee'", CustomTitleValueLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.bill_detail_income, "field 'tvIncome'", CustomTitleValueLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.bill_detail_no, "field 'tvNo'", CustomTitleValueLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.bill_detail_time, "field 'tvTime'", CustomTitleValueLayout.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.bill_detail_shop, "field 'tvShop'", CustomTitleValueLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.bill_detail_status, "field 'tvStatus'", CustomTitleValueLayout.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager are not set by
    // this class.
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.bill_detail_discount, "field 'rvDiscount'", RecyclerView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.bill_detail_view, "field 'tvView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind call on the same binding fails here, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to these views, so later code sees
    // null rather than views from a torn-down layout.
    target.ivHead = null;
    target.tvNick = null;
    target.tvPhone = null;
    target.rlRefundHost = null;
    target.tvRefund = null;
    target.tvAmountLabel = null;
    target.tvAmount = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvOrderPrice = null;
    target.tvPay = null;
    target.tvFee = null;
    target.tvIncome = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvShop = null;
    target.tvStatus = null;
    target.rvDiscount = null;
    target.tvView = null;
  }
}
