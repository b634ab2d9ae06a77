/*
 * Connects the holder's sixteen view fields to views in the item layout and releases them. The
 * constructor finds each id under the given root with Utils.findRequiredViewAsType, which throws
 * with the quoted field description in its message if the view is missing or has the wrong type.
 * unbind nulls the same sixteen fields and may run only once.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAgeLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailInfoHolder_ViewBinding implements Unbinder {

  /**
   * This is the bound holder. Setting it to null in unbind is what marks the binding as released.
   */
  public OrderDetailInfoHolder holder;

  @UiThread
  public OrderDetailInfoHolder_ViewBinding(OrderDetailInfoHolder holder, View source) {
    // The holder is kept so that unbind can later clear the same fields it fills here.
    this.holder = holder;
    // Each quoted string is used only to name the field in the error raised when its view cannot
    // be found or cast.
    holder.ivHead = Utils.findRequiredViewAsType(source, R.id.item_order_detail_head, "field 'ivHead'", ImageView.class);
    holder.tvSource = Utils.findRequiredViewAsType(source, R.id.item_order_detail_info_tv_source, "field 'tvSource'", TextView.class);
    holder.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_order_detail_info_tv_create_time, "field 'tvCreateTime'", TextView.class);
    holder.tvCode = Utils.findRequiredViewAsType(source, R.id.item_order_detail_info_tv_code, "field 'tvCode'", TextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_name, "field 'tvName'", TextView.class);
    holder.al_sex_age = Utils.findRequiredViewAsType(source, R.id.item_order_detail_sex_age, "field 'al_sex_age'", CustomAgeLayout.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_phone, "field 'tvPhone'", TextView.class);
    holder.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_count, "field 'tvCount'", TextView.class);
    holder.tvCard = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_card, "field 'tvCard'", TextView.class);
    holder.ivCall = Utils.findRequiredViewAsType(source, R.id.item_order_detail_iv_call, "field 'ivCall'", ImageView.class);
    holder.llMember = Utils.findRequiredViewAsType(source, R.id.item_order_detail_ll_member, "field 'llMember'", AutoLinearLayout.class);
    holder.llCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_ll_count, "field 'llCount'", LinearLayout.class);
    holder.tvShopName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_shop_name, "field 'tvShopName'", TextView.class);
    holder.tvOther = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_other, "field 'tvOther'", TextView.class);
    holder.llAddCustomer = Utils.findRequiredViewAsType(source, R.id.item_order_detail_info_ll_add_customer, "field 'llAddCustomer'", LinearLayout.class);
    holder.tvHealthRecord = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tv_health_record, "field 'tvHealthRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailInfoHolder holder = this.holder;
    // A second unbind finds holder already null and throws instead of clearing twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call is detected by the check
    // above.
    this.holder = null;

    // After this point, every view field of the holder is null. Any bindData or click handler that
    // runs afterwards would fail on these fields.
    holder.ivHead = null;
    holder.tvSource = null;
    holder.tvCreateTime = null;
    holder.tvCode = null;
    holder.tvName = null;
    holder.al_sex_age = null;
    holder.tvPhone = null;
    holder.tvCount = null;
    holder.tvCard = null;
    holder.ivCall = null;
    holder.llMember = null;
    holder.llCount = null;
    holder.tvShopName = null;
    holder.tvOther = null;
    holder.llAddCustomer = null;
    holder.tvHealthRecord = null;
  }
}
