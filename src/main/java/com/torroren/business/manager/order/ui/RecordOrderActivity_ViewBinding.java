/*
 * ButterKnife view binding for RecordOrderActivity: it fills the activity's five view fields from
 * the layout and adds no click handlers, since the activity sets its own. unbind clears them once.
 */
package com.torroren.business.manager.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RecordOrderActivity_ViewBinding implements Unbinder {
    public RecordOrderActivity activity;

    @UiThread
    public RecordOrderActivity_ViewBinding(RecordOrderActivity activity) {
        // The decor view serves as the lookup root, so the activity's layout must be set first.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RecordOrderActivity_ViewBinding(RecordOrderActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws with the given description if the id is missing or has another type.
        activity.tvDate = Utils.findRequiredViewAsType(source, R.id.record_order_tv_date, "field 'tvDate'", TextView.class);
        activity.rvDate = Utils.findRequiredViewAsType(source, R.id.record_order_rv, "field 'rvDate'", RecyclerView.class);
        activity.ivLeft = Utils.findRequiredViewAsType(source, R.id.record_order_iv_left, "field 'ivLeft'", ImageView.class);
        activity.ivRight = Utils.findRequiredViewAsType(source, R.id.record_order_iv_right, "field 'ivRight'", ImageView.class);
        activity.tvTip = Utils.findRequiredViewAsType(source, R.id.record_order_tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordOrderActivity activity = this.activity;
        // A second unbind call throws instead of silently clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling the fields lets the views be collected while the activity object lives on.
        activity.tvDate = null;
        activity.rvDate = null;
        activity.ivLeft = null;
        activity.ivRight = null;
        activity.tvTip = null;
    }
}
