/*
 * Attaches the holder's nine view fields to their views in the row layout and later releases them.
 * The constructor must run first, looking up each id in the source view. unbind clears the target
 * reference before nulling every field, so a second unbind call finds no target and throws.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomVipMemberHeadLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class VipMemberListHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    public VipMemberListHolder target;

    @UiThread
    public VipMemberListHolder_ViewBinding(VipMemberListHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or its view is not of the
        // requested class; the quoted string names the field in that error.
        target.hlHead = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_head, "field 'hlHead'", CustomVipMemberHeadLayout.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_sex, "field 'ivSex'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_name, "field 'tvName'", TextView.class);
        target.llNotBind = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_not_bind, "field 'llNotBind'", AutoLinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_phone, "field 'tvPhone'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_no, "field 'tvNo'", TextView.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_consume, "field 'tvConsume'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_left, "field 'tvLeft'", TextView.class);
        target.tvDebt = Utils.findRequiredViewAsType(source, R.id.item_vip_member_list_debt, "field 'tvDebt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberListHolder target = this.target;
        // Guards against a second unbind. The reference is cleared before the fields, so any later
        // call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.hlHead = null;
        target.ivSex = null;
        target.tvName = null;
        target.llNotBind = null;
        target.tvPhone = null;
        target.tvNo = null;
        target.tvConsume = null;
        target.tvLeft = null;
        target.tvDebt = null;
    }

}
