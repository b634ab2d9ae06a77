/*
 * Binds the views of SmsFilterActivity's layout into the activity's fields and routes debounced
 * clicks on the source host view to target.onViewClicked(). The constructor does all lookups at
 * once. Each lookup is required, so a missing id or a view of the wrong type fails at construction
 * instead of leaving a null field. unbind() nulls every bound field and detaches the click
 * listener, and it may run only once per binding.
 */
package com.torroren.business.manager.sms.ui;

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

public class SmsFilterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); its null value marks the binding as already released.
     */
    public SmsFilterActivity target;

    /**
     * Kept only so unbind() can remove the click listener it set.
     */
    public View sourceHostView;

    @UiThread
    public SmsFilterActivity_ViewBinding(SmsFilterActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsFilterActivity_ViewBinding(final SmsFilterActivity target, View source) {
        this.target = target;

        target.flType = Utils.findRequiredViewAsType(source, R.id.sms_filter_type, "field 'flType'", CustomFilterLayout.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.sms_filter_tv_source, "field 'tvSource'", TextView.class);
        target.flBirthday = Utils.findRequiredViewAsType(source, R.id.sms_filter_birthday, "field 'flBirthday'", CustomFilterLayout.class);
        target.flPeriod = Utils.findRequiredViewAsType(source, R.id.sms_filter_period, "field 'flPeriod'", CustomFilterLayout.class);
        target.flTimes = Utils.findRequiredViewAsType(source, R.id.sms_filter_times, "field 'flTimes'", CustomFilterLayout.class);
        target.flMonthTimes = Utils.findRequiredViewAsType(source, R.id.sms_filter_month_times, "field 'flMonthTimes'", CustomFilterLayout.class);
        target.flTotal = Utils.findRequiredViewAsType(source, R.id.sms_filter_total, "field 'flTotal'", CustomFilterLayout.class);
        target.flMonthTotal = Utils.findRequiredViewAsType(source, R.id.sms_filter_month_total, "field 'flMonthTotal'", CustomFilterLayout.class);
        target.flBalance = Utils.findRequiredViewAsType(source, R.id.sms_filter_balance, "field 'flBalance'", CustomFilterLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.sms_filter_tip, "field 'tvTip'", TextView.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.sms_filter_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        // The view is looked up without a type cast, because only a click listener is attached to
        // it.
        View view = Utils.findRequiredView(source, R.id.sms_filter_source_host, "method 'onViewClicked'");
        sourceHostView = view;
        // Butter Knife's debouncing listener collapses rapid repeated clicks into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsFilterActivity target = this.target;
        // A second unbind() call reaches this line with a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flType = null;
        target.tvSource = null;
        target.flBirthday = null;
        target.flPeriod = null;
        target.flTimes = null;
        target.flMonthTimes = null;
        target.flTotal = null;
        target.flMonthTotal = null;
        target.flBalance = null;
        target.tvTip = null;
        target.tbSubmit = null;

        // Removing the listener drops the anonymous listener, which holds the activity captured as
        // target.
        sourceHostView.setOnClickListener(null);
        sourceHostView = null;
    }
}
