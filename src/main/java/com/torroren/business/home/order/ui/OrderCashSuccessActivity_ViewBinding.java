/*
 * Finds OrderCashSuccessActivity's views by id and assigns them to its public fields, then clears
 * those fields on unbind. The one-argument constructor searches from the activity's decor view;
 * the two-argument one searches any root the caller gives. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view is not of the stated
 * class, naming the quoted field in the error. unbind works once per binding instance.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAgeLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderCashSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which nulls it so that a second unbind can be detected.
     */
    public OrderCashSuccessActivity target;

    @UiThread
    public OrderCashSuccessActivity_ViewBinding(OrderCashSuccessActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content view are found, provided the layout is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCashSuccessActivity_ViewBinding(OrderCashSuccessActivity target, View source) {
        this.target = target;

        // The quoted text only labels the failure message. The class argument has to match the
        // field's declared type, or the cast check fails.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_name, "field 'tvName'", TextView.class);
        target.alSex = Utils.findRequiredViewAsType(source, R.id.order_cash_success_sex_age, "field 'alSex'", CustomAgeLayout.class);
        target.tvDebt = Utils.findRequiredViewAsType(source, R.id.order_cash_success_debt, "field 'tvDebt'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_recharge, "field 'tvRecharge'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_account, "field 'tvAccount'", TextView.class);
        target.rvTimeCard = Utils.findRequiredViewAsType(source, R.id.order_cash_success_rv_time_card, "field 'rvTimeCard'", RecyclerView.class);
        target.rvLimit = Utils.findRequiredViewAsType(source, R.id.order_cash_success_rv_time_limit, "field 'rvLimit'", RecyclerView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_prompt, "field 'tvPrompt'", TextView.class);
        target.llMember = Utils.findRequiredViewAsType(source, R.id.order_cash_success_ll_member, "field 'llMember'", AutoLinearLayout.class);
        target.llMemberTouch = Utils.findRequiredViewAsType(source, R.id.order_cash_success_ll_member_info, "field 'llMemberTouch'", LinearLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_other, "field 'tvOther'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.order_cash_success_iv_right, "field 'ivRight'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_detail, "field 'tvDetail'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_no, "field 'tvNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.order_cash_success_tv_phone, "field 'tvPhone'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.order_cash_success_iv_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCashSuccessActivity target = this.target;
        // A second unbind throws, because the first call set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its views; activity code must not touch these fields
        // after unbind.
        target.tvName = null;
        target.alSex = null;
        target.tvDebt = null;
        target.tvRecharge = null;
        target.tvAccount = null;
        target.rvTimeCard = null;
        target.rvLimit = null;
        target.tvPrompt = null;
        target.llMember = null;
        target.llMemberTouch = null;
        target.tvShopName = null;
        target.tvOther = null;
        target.ivRight = null;
        target.tvDetail = null;
        target.tvNo = null;
        target.tvPhone = null;
        target.ivAvatar = null;
    }
}
