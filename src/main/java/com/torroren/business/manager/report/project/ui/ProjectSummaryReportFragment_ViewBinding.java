/*
 * Binds the fragment's views by resource id and routes clicks on the filter area through a
 * debounced listener to onViewClicked. The constructor fills the target's fields and keeps the
 * filter view; unbind nulls all of them and detaches the listener. unbind may run only once: a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.torroren.business.manager.report.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

public class ProjectSummaryReportFragment_ViewBinding implements Unbinder {
    public ProjectSummaryReportFragment target;

    public View filterView;

    @UiThread
    public ProjectSummaryReportFragment_ViewBinding(final ProjectSummaryReportFragment target, View source) {
        this.target = target;
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.project_summary_report_time, "field 'timeView'", StartEndTimeView.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_tv, "field 'tvReport'", TableView.class);
        target.pieConsume = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_pie_consume, "field 'pieConsume'", PieChart.class);
        target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.tech_report_hbc, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
        // findRequiredView throws if the id is absent from source, and the description string
        // names the bound method in that error.
        filterView = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectSummaryReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        target.tvReport = null;
        target.pieConsume = null;
        target.mHorizontalBarChart = null;

        // Removing the listener drops the anonymous class that holds the fragment, so the view no
        // longer refers to it.
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
