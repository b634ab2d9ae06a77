/*
 * Binding class for CheckoutMemberHolder that follows ButterKnife's pattern. The constructor finds
 * each of the holder's eleven annotated views by id and stores them in its public fields. unbind
 * sets all of them to null again. CheckoutMemberHolder.init dereferences tvRevoke, so this binding
 * has to run before init or that call fails with a null pointer.
 */
package com.torroren.business.home.checkout.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class CheckoutMemberHolder_ViewBinding implements Unbinder {
  public CheckoutMemberHolder holder;

  @UiThread
  public CheckoutMemberHolder_ViewBinding(CheckoutMemberHolder holder, View view) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the item layout or the view has a
    // different class. The quoted field name only labels that error.
    holder.tvTime = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_time, "field 'tvTime'", TextView.class);
    holder.tvMemberPhone = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_member_phone, "field 'tvMemberPhone'", CustomTextView.class);
    holder.tvMemberName = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_member_name, "field 'tvMemberName'", CustomTextView.class);
    holder.ivMemberVip = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_iv_member_vip, "field 'ivMemberVip'", ImageView.class);
    holder.llMember = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_ll_member, "field 'llMember'", AutoLinearLayout.class);
    holder.tvRechargeName = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_recharge_name, "field 'tvRechargeName'", CustomTextView.class);
    holder.tvRealPrice = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_real_price, "field 'tvRealPrice'", TextView.class);
    holder.tvStaff = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_staff, "field 'tvStaff'", CustomTextView.class);
    holder.tvRevoke = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_revoke, "field 'tvRevoke'", ShapeTextView.class);
    holder.tvType = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_tv_type, "field 'tvType'", CustomTextView.class);
    holder.llOperator = Utils.findRequiredViewAsType(view, R.id.item_checkout_member_ll_operator, "field 'llOperator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutMemberHolder holder = this.holder;
    // A null holder reference marks bindings already released, so a second unbind fails loudly
    // instead of passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    // The binding drops its own link to the holder first, then each view field. Afterwards neither
    // object keeps the row's views reachable, and any later use of a field on the holder sees
    // null.
    this.holder = null;
    holder.tvTime = null;
    holder.tvMemberPhone = null;
    holder.tvMemberName = null;
    holder.ivMemberVip = null;
    holder.llMember = null;
    holder.tvRechargeName = null;
    holder.tvRealPrice = null;
    holder.tvStaff = null;
    holder.tvRevoke = null;
    holder.tvType = null;
    holder.llOperator = null;
  }
}
