/*
 * Looks up each view of the card list row by id, stores it in the matching public field of a
 * VipMemberCardListHolder, and clears those fields again on unbind. bindData reads these fields,
 * so they are set as soon as the binding is built from the row view. unbind works once, since a
 * second call finds target null and throws IllegalStateException.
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
import com.torroren.business.view.CustomCardOptLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.SlantedTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipMemberCardListHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, which is how unbind tells a first call from a
     * repeated one.
     */
    public VipMemberCardListHolder target;

    @UiThread
    public VipMemberCardListHolder_ViewBinding(VipMemberCardListHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_pic, "field 'ivPic'", ImageView.class);
        target.tvChain = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_chain, "field 'tvChain'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_name, "field 'tvName'", CustomTextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_period, "field 'tvPeriod'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_expire, "field 'tvExpire'", SlantedTextView.class);
        target.llOtherHost = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_other_host, "field 'llOtherHost'", AutoLinearLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_label, "field 'tvLabel'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_left, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_info, "field 'tvInfo'", TextView.class);
        target.tvDebt = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_debt, "field 'tvDebt'", TextView.class);
        target.tvPresent = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_present, "field 'tvPresent'", TextView.class);
        target.llDescHost = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_desc_host, "field 'llDescHost'", AutoLinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_desc, "field 'tvDesc'", TextView.class);
        target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_triangle, "field 'ivTriangle'", ImageView.class);
        target.llPeriodHost = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_period_host, "field 'llPeriodHost'", AutoLinearLayout.class);
        target.llProjectHost = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_project_host, "field 'llProjectHost'", AutoLinearLayout.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_project, "field 'tvProject'", TextView.class);
        target.ivProjectTriangle = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_project_triangle, "field 'ivProjectTriangle'", ImageView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_limit, "field 'tvLimit'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_no, "field 'tvNo'", TextView.class);
        // shadow and space are plain View fields, so they use findRequiredView with no type check.
        target.shadow = Utils.findRequiredView(source, R.id.item_vip_member_card_list_shadow, "field 'shadow'");
        target.rlOpt = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_opt, "field 'rlOpt'", AutoRelativeLayout.class);
        target.rlOptGroup = Utils.findRequiredViewAsType(source, R.id.item_vip_member_card_list_opt_group, "field 'rlOptGroup'", CustomCardOptLayout.class);
        target.space = Utils.findRequiredView(source, R.id.item_vip_member_card_list_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberCardListHolder target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the holder keeps no references to the row views after
        // unbinding.
        target.ivPic = null;
        target.tvChain = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.tvExpire = null;
        target.llOtherHost = null;
        target.tvLabel = null;
        target.tvPrice = null;
        target.tvInfo = null;
        target.tvDebt = null;
        target.tvPresent = null;
        target.llDescHost = null;
        target.tvDesc = null;
        target.ivTriangle = null;
        target.llPeriodHost = null;
        target.llProjectHost = null;
        target.tvProject = null;
        target.ivProjectTriangle = null;
        target.tvLimit = null;
        target.tvNo = null;
        target.shadow = null;
        target.rlOpt = null;
        target.rlOptGroup = null;
        target.space = null;
    }
}
