/*
 * Copies all 27 views of an order row into the matching OrderHolder fields, by resource id and
 * expected type, and nulls the same 27 fields on unbind. Each lookup fails with an error naming
 * the field when the view is missing or of another type. That makes the layout ids and view
 * classes a contract with OrderHolder's declared field types. unbind may run only once per
 * binding, since the holder reference is dropped on the first call.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderHolder_ViewBinding implements Unbinder {
  /**
   * Remains non-null from construction until the first unbind; null is the marker that the
   * bindings are already cleared.
   */
  public OrderHolder target;

  @UiThread
  public OrderHolder_ViewBinding(OrderHolder target, View source) {
    // The holder is stored before any lookup. Every assignment below writes into this same
    // instance.
    this.target = target;

    // Each required lookup also casts, so declaring ivSource in the layout as anything other than
    // an ImageView fails here instead of in bindData.
    target.ivSource = Utils.findRequiredViewAsType(source, R.id.item_order_iv_source, "field 'ivSource'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.item_order_tv_source, "field 'tvSource'", CustomTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_order_tv_time, "field 'tvTime'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_order_tv_room, "field 'tvRoom'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.item_order_iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_order_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_tv_name, "field 'tvName'", CustomTextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.item_order_iv_vip, "field 'ivVip'", ImageView.class);
    // llPerson, llTech and llProduct must be AutoLinearLayout in the layout. A plain LinearLayout
    // under these ids would fail the typed lookup.
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.item_order_ll_person, "field 'llPerson'", AutoLinearLayout.class);
    // rvTech is bound here, and OrderHolder's constructor sets its adapter and layout manager
    // immediately after its super call.
    target.rvTech = Utils.findRequiredViewAsType(source, R.id.item_order_rv_tech, "field 'rvTech'", RecyclerView.class);
    target.llTech = Utils.findRequiredViewAsType(source, R.id.item_order_ll_tech, "field 'llTech'", AutoLinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.item_order_tv_product, "field 'tvProduct'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.item_order_ll_product, "field 'llProduct'", AutoLinearLayout.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.item_order_tv_service_status, "field 'tvServiceStatus'", TextView.class);
    target.tvPayPrompt = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_prompt, "field 'tvPayPrompt'", TextView.class);
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_icon, "field 'tvPayIcon'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_price, "field 'tvPayPrice'", CustomTextView.class);
    target.tvPayVoucherPrompt = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_voucher_prompt, "field 'tvPayVoucherPrompt'", TextView.class);
    target.tvPayVoucherIcon = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_voucher_icon, "field 'tvPayVoucherIcon'", TextView.class);
    target.tvPayVoucherPrice = Utils.findRequiredViewAsType(source, R.id.item_order_tv_pay_voucher_price, "field 'tvPayVoucherPrice'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.item_order_tv_cash, "field 'tvCash'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.item_order_tv_cancel, "field 'tvCancel'", TextView.class);
    // llStatus and llDetail are looked up as LinearLayout, unlike the AutoLinearLayout rows above.
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.item_order_ll_status, "field 'llStatus'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.item_order_ll_detail, "field 'llDetail'", LinearLayout.class);
    target.rlOperator = Utils.findRequiredViewAsType(source, R.id.item_order_rl_operator, "field 'rlOperator'", RelativeLayout.class);
    // The operator divider is stored as a plain View, so it is looked up without a type check; any
    // view class under this id is accepted.
    target.lineOperator = Utils.findRequiredView(source, R.id.item_order_line_operator, "field 'lineOperator'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.item_order_tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so that the field can be cleared before the holder's
    // fields are nulled.
    OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means a second unbind call hits the exception above rather than
    // repeating the nulling.
    this.target = null;

    // After this point the holder's view fields are null, so bindData or any click handler running
    // on this holder would fail until it is bound again.
    target.ivSource = null;
    target.tvSource = null;
    target.tvTime = null;
    target.tvRoom = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.tvName = null;
    target.ivVip = null;
    target.llPerson = null;
    target.rvTech = null;
    target.llTech = null;
    target.tvProduct = null;
    target.llProduct = null;
    target.tvServiceStatus = null;
    target.tvPayPrompt = null;
    target.tvPayIcon = null;
    target.tvPayPrice = null;
    target.tvPayVoucherPrompt = null;
    target.tvPayVoucherIcon = null;
    target.tvPayVoucherPrice = null;
    target.tvCash = null;
    target.tvCancel = null;
    target.llStatus = null;
    target.llDetail = null;
    target.rlOperator = null;
    target.lineOperator = null;
    target.tvDelete = null;
  }
}
