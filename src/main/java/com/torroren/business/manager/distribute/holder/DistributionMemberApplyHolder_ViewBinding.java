/*
 * Looks up the nine views that DistributionMemberApplyHolder needs under a row's root view and
 * assigns them to its public fields, then clears them again on unbind. The constructor has to run
 * before bindData touches any field. unbind works once, and a second call throws because target is
 * already null.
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

public class DistributionMemberApplyHolder_ViewBinding implements Unbinder {
    
    /**
     * Non-null only between construction and unbind; its null value is what makes a second unbind
     * fail.
     */
    public DistributionMemberApplyHolder target;

    @UiThread
    public DistributionMemberApplyHolder_ViewBinding(DistributionMemberApplyHolder target, View source) {
        this.target = target;
        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent, and
        // the quoted description names the missing field in that message.
        target.space = Utils.findRequiredView(source, R.id.item_distribute_member_apply_space, "field 'space'");
        // The AsType variant also casts the found view to the given class, failing if the layout
        // holds a view of another type.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_pic,
                "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_name,
                "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_phone,
                "field 'tvPhone'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_invite,
                "field 'tvInvite'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_time,
                "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_status,
                "field 'tvStatus'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_refuse,
                "field 'tvRefuse'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_apply_pass,
                "field 'tvPass'", TextView.class);
    }

    /**
     * Callable once per binding; after it runs, the holder's view fields are null until a new
     * binding is made.
     */
    @Override
    @CallSuper
    public void unbind() {
        DistributionMemberApplyHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any repeat call hits the guard above instead of
        // running twice.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.space = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvInvite = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.tvRefuse = null;
        target.tvPass = null;
    }
}
