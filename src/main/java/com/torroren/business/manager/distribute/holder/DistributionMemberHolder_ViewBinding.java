/*
 * Looks up the eleven views that DistributionMemberHolder needs under a row's root view and
 * assigns them to its public fields, then releases them on unbind. Each lookup fails at
 * construction if the layout lacks the id or holds a view of the wrong type. The binding is
 * single-use: after unbind, target is null and a second call throws.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DistributionMemberHolder_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the fields; null after unbind, which marks the binding as
     * spent.
     */
    public DistributionMemberHolder target;

    @UiThread
    public DistributionMemberHolder_ViewBinding(DistributionMemberHolder target, View source) {
        this.target = target;
        // The quoted description goes into ButterKnife's IllegalStateException when the id is
        // absent, naming the field that could not be bound.
        target.space = Utils.findRequiredView(source, R.id.item_distribute_member_space, "field 'space'");
        // Along with the lookup, findRequiredViewAsType casts the view, so a layout change to a
        // different widget type fails here instead of later in bindData.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_pic,
                "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_name,
                "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_phone,
                "field 'tvPhone'", TextView.class);
        target.tvBlow = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_blow,
                "field 'tvBlow'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_amount,
                "field 'tvAmount'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_order,
                "field 'tvOrder'", TextView.class);
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_commission,
                "field 'tvCommission'", TextView.class);
        target.tvUpper = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_upper,
                "field 'tvUpper'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_invite,
                "field 'tvInvite'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_time,
                "field 'tvTime'", TextView.class);
    }

    /**
     * Must follow construction, and runs at most once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        DistributionMemberHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so a repeat call stops at the guard above.
        this.target = null;

        // Every bound field is nulled, so the holder keeps no reference to the row's views after
        // unbinding.
        target.space = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvBlow = null;
        target.tvAmount = null;
        target.tvOrder = null;
        target.tvCommission = null;
        target.tvUpper = null;
        target.tvInvite = null;
        target.tvTime = null;
    }
}
