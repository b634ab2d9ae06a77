/*
 * Binds the product report fragment's tab bar. Each tab label is looked up once, cast to TextView,
 * stored on the fragment and given a debouncing click listener that calls onViewClicked. The two
 * underline views are stored as plain Views. unbind clears these fields and removes both
 * listeners, and it throws if called twice.
 */
package com.torroren.business.manager.report.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ProductReportFragment_ViewBinding implements Unbinder {
    public ProductReportFragment target;

    /**
     * Held separately so unbind can still remove the listeners after the fragment's fields are
     * nulled.
     */
    public View dayView;
    public View detailView;

    @UiThread
    public ProductReportFragment_ViewBinding(final ProductReportFragment target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler; castView throws if the view
        // is not a TextView.
        view = Utils.findRequiredView(source, R.id.card_report_tv_day, "field 'tvDay' and method 'onViewClicked'");
        target.tvDay = Utils.castView(view, R.id.card_report_tv_day, "field 'tvDay'", TextView.class);
        dayView = view;
        // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineDay = Utils.findRequiredView(source, R.id.card_report_line_day, "field 'lineDay'");
        view = Utils.findRequiredView(source, R.id.card_report_tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.card_report_tv_detail, "field 'tvDetail'", TextView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineDetail = Utils.findRequiredView(source, R.id.card_report_line_detail, "field 'lineDetail'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductReportFragment target = this.target;
        // target serves as the "still bound" flag; it is nulled first, so a second unbind fails
        // immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.lineDay = null;
        target.tvDetail = null;
        target.lineDetail = null;

        // This class implements Unbinder directly, so there is no superclass unbind to call after
        // clearing the listeners.
        dayView.setOnClickListener(null);
        dayView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
