/*
 * Attaches the seven views of DelayDetailActivity's layout to its public fields through
 * ButterKnife and clears them again in unbind. The single-argument constructor searches the
 * window's decor view; the two-argument form takes any root view that holds the ids.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DelayDetailActivity_ViewBinding implements Unbinder {

    public DelayDetailActivity activity;

    @UiThread
    public DelayDetailActivity_ViewBinding(DelayDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DelayDetailActivity_ViewBinding(DelayDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws IllegalStateException naming the field if the id is missing or is not
        // of the expected type.
        activity.tvShop = Utils.findRequiredViewAsType(source, R.id.delay_detail_shop, "field 'tvShop'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.delay_detail_time, "field 'tvTime'", TextView.class);
        activity.tvPerson = Utils.findRequiredViewAsType(source, R.id.delay_detail_person, "field 'tvPerson'", TextView.class);
        activity.ivCall = Utils.findRequiredViewAsType(source, R.id.delay_detail_call, "field 'ivCall'", ImageView.class);
        activity.tvType = Utils.findRequiredViewAsType(source, R.id.delay_detail_type, "field 'tvType'", TextView.class);
        activity.tvDays = Utils.findRequiredViewAsType(source, R.id.delay_detail_days, "field 'tvDays'", TextView.class);
        activity.tvRemark = Utils.findRequiredViewAsType(source, R.id.delay_detail_remark, "field 'tvRemark'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DelayDetailActivity target = this.activity;
        // Calling unbind twice throws, because the first call left activity null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // After this the activity's view fields are null, so its code must not use them once
        // unbound.
        target.tvShop = null;
        target.tvTime = null;
        target.tvPerson = null;
        target.ivCall = null;
        target.tvType = null;
        target.tvDays = null;
        target.tvRemark = null;
    }
}
