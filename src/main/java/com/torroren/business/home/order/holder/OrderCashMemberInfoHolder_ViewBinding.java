/*
 * Connects the holder's view fields to the views in its item layout, using ButterKnife's Unbinder
 * contract. The constructor looks up each id in the source view and assigns it, cast to the
 * field's type. unbind() later sets every field to null again.
 */
package com.torroren.business.home.order.holder;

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

public class OrderCashMemberInfoHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder until unbind; a null value means the bindings were already cleared.
     */
    public OrderCashMemberInfoHolder target;

    @UiThread
    public OrderCashMemberInfoHolder_ViewBinding(OrderCashMemberInfoHolder target, View source) {
        this.target = target;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_name, "field 'tvName'", TextView.class);
        target.tvDebt = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_debt, "field 'tvDebt'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_account, "field 'tvAccount'", TextView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_rv_time, "field 'rvTime'", RecyclerView.class);
        target.rvLimit = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_rv_limit, "field 'rvLimit'", RecyclerView.class);
        target.llMember = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_ll_member, "field 'llMember'", LinearLayout.class);
        target.alSex = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_sex, "field 'alSex'", CustomAgeLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_other, "field 'tvOther'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_iv_right, "field 'ivRight'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_no, "field 'tvNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_order_cash_member_tv_phone, "field 'tvPhone'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderCashMemberInfoHolder target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the holder's references to the item views; any use of them
        // after unbind finds null.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvDebt = null;
        target.tvAccount = null;
        target.rvTime = null;
        target.rvLimit = null;
        target.llMember = null;
        target.alSex = null;
        target.tvShopName = null;
        target.tvOther = null;
        target.ivRight = null;
        target.tvNo = null;
        target.tvPhone = null;
    }

}
