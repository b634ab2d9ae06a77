/*
 * Binds the activity's views by id into its public fields and wires a debounced click on the
 * source row to onViewClicked, and unbind reverses both. A lookup throws if a view is missing or
 * of the wrong type. A second unbind throws IllegalStateException because target is already null.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFilterLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class VipMemberFilterActivity_ViewBinding implements Unbinder {
    public VipMemberFilterActivity target;

    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    public View sourceHostView;

    @UiThread
    public VipMemberFilterActivity_ViewBinding(VipMemberFilterActivity target) {
        // Uses the window's decor view as the root under which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipMemberFilterActivity_ViewBinding(final VipMemberFilterActivity target, View source) {
        this.target = target;

        View view;
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_tv_source, "field 'tvSource'", TextView.class);
        target.flPeriod = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_period, "field 'flPeriod'", CustomFilterLayout.class);
        target.flTimes = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_times, "field 'flTimes'", CustomFilterLayout.class);
        target.flMonthTimes = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_month_times, "field 'flMonthTimes'", CustomFilterLayout.class);
        target.flTotal = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_total, "field 'flTotal'", CustomFilterLayout.class);
        target.flMonthTotal = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_month_total, "field 'flMonthTotal'", CustomFilterLayout.class);
        target.flBalance = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_balance, "field 'flBalance'", CustomFilterLayout.class);
        target.flBecome = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_become, "field 'flBecome'", CustomFilterLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.vip_member_filter_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        view = Utils.findRequiredView(source, R.id.vip_member_filter_source_host, "method 'onViewClicked'");
        sourceHostView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has handled, so
        // a double tap opens the source picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberFilterActivity target = this.target;
        // Clearing target first makes a repeat call fail here, before any field is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSource = null;
        target.flPeriod = null;
        target.flTimes = null;
        target.flMonthTimes = null;
        target.flTotal = null;
        target.flMonthTotal = null;
        target.flBalance = null;
        target.flBecome = null;
        target.tbSubmit = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        sourceHostView.setOnClickListener(null);
        sourceHostView = null;
    }
}
