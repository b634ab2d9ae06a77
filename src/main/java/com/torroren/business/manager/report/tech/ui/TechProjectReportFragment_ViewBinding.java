/*
 * Finds the fragment's five views under `source` and stores them in its fields. It also sends
 * clicks on `report_ll_filter` to `onViewClicked` through a `DebouncingOnClickListener`, which
 * suppresses rapid repeated clicks. The filter view is kept in `filterView` so `unbind` can remove
 * its listener.
 */
package com.torroren.business.manager.report.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

public class TechProjectReportFragment_ViewBinding implements Unbinder {

    public TechProjectReportFragment target;

    public View filterView;

    @UiThread
    public TechProjectReportFragment_ViewBinding(final TechProjectReportFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the expected type.
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tech_project_report_time, "field 'timeView'", StartEndTimeView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_tv, "field 'tvReport'", TableView.class);
        target.pieConsume = Utils.findRequiredViewAsType(source, R.id.fragment_tech_report_pie_consume, "field 'pieConsume'", PieChart.class);
        View view2 = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TechProjectReportFragment target = this.target;
        // A second `unbind` throws, because `target` was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeView = null;
        target.tvTime = null;
        target.ivArrow = null;
        target.tvReport = null;
        target.pieConsume = null;

        // Removing the listener stops later clicks from reaching the fragment after its fields are
        // cleared.
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
