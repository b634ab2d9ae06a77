/*
 * Wires RewardManagerActivity to its views, using the window's decor view as the root when no root
 * is given. Each required id is found, cast and assigned into the activity's fields.
 * reward_manager_open_host serves as both the rlOpenHost field and a click source, so it is looked
 * up once and cast, then given a listener. The filter host only gets a click listener. unbind
 * nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.torroren.business.manager.reward.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class RewardManagerActivity_ViewBinding implements Unbinder {
    public RewardManagerActivity target;

    /**
     * These two views are kept only so unbind can remove the listeners it added.
     */
    public View openHostView;
    public View filterView;

    @UiThread
    public RewardManagerActivity_ViewBinding(RewardManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardManagerActivity_ViewBinding(final RewardManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.report_line, "field 'line'");
        target.timeView = Utils.findRequiredViewAsType(source, R.id.reward_manager_time, "field 'timeView'", StartEndTimeView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.reward_manager_amount, "field 'tvAmount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.reward_manager_count, "field 'tvCount'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.reward_manager_number, "field 'tvNumber'", TextView.class);
        target.rewardManagerBar = Utils.findRequiredViewAsType(source, R.id.reward_manager_bar, "field 'rewardManagerBar'", CustomTwoLabelLayout.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.reward_manager_open, "field 'tvOpen'", TextView.class);
        // This lookup's description names both the field and the method, so a missing view's error
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.reward_manager_open_host, "field 'rlOpenHost' and method 'onViewClicked'");
        target.rlOpenHost = Utils.castView(view, R.id.reward_manager_open_host, "field 'rlOpenHost'", AutoRelativeLayout.class);
        openHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView = view;
        // Debouncing drops a rapid second tap, so the time picker and arrow are not toggled twice
        // in one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.ivArrow = null;
        target.line = null;
        target.timeView = null;
        target.tvAmount = null;
        target.tvCount = null;
        target.tvNumber = null;
        target.rewardManagerBar = null;
        target.tvOpen = null;
        target.rlOpenHost = null;

        // The listeners capture target, so they are removed here to stop the views from holding
        // the activity after unbinding.
        openHostView.setOnClickListener(null);
        openHostView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
