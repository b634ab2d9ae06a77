/*
 * ButterKnife view binding for BackRecordOrderActivity: the constructor finds each required view
 * in the source tree and writes it into the activity's fields. It also routes both arrow clicks to
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.torroren.business.manager.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class BackRecordOrderActivity_ViewBinding implements Unbinder {
    public BackRecordOrderActivity activity;
    /**
     * The arrow views are kept here so unbind can remove their listeners after the activity fields
     * are cleared.
     */
    public View lastMonthView;
    public View nextMonthView;

    @UiThread
    public BackRecordOrderActivity_ViewBinding(BackRecordOrderActivity activity) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BackRecordOrderActivity_ViewBinding(final BackRecordOrderActivity activity, View source) {
        this.activity = activity;
        View view;
        // The description string only appears in the exception thrown when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.back_record_order_last_month, "field 'ivLastMonth' and method 'onViewClicked'");
        activity.ivLastMonth = Utils.castView(view, R.id.back_record_order_last_month, "field 'ivLastMonth'", ImageView.class);
        lastMonthView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap moves the month
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvMonth = Utils.findRequiredViewAsType(source, R.id.back_record_order_month, "field 'tvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_record_order_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
        activity.ivNextMonth = Utils.castView(view, R.id.back_record_order_next_month, "field 'ivNextMonth'", ImageView.class);
        nextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rvTable = Utils.findRequiredViewAsType(source, R.id.back_record_order_table, "field 'rvTable'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackRecordOrderActivity activity = this.activity;
        // A second unbind call fails loudly instead of clearing fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.ivLastMonth = null;
        activity.tvMonth = null;
        activity.ivNextMonth = null;
        activity.rvTable = null;
        // Removing the listeners drops the views' references back to the activity.
        lastMonthView.setOnClickListener(null);
        lastMonthView = null;
        nextMonthView.setOnClickListener(null);
        nextMonthView = null;
    }
}
