/*
 * Connects ProductSummaryReportFragment's view fields and its filter click to the inflated layout,
 * and disconnects them in unbind. The constructor looks up each view by id and assigns it to the
 * target's field. It then routes clicks on report_ll_filter to onViewClicked through a debouncing
 * listener. unbind clears the same fields and the click listener, and may be called only once per
 * binding.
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

public class ProductSummaryReportFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    public ProductSummaryReportFragment target;

    @UiThread
    public ProductSummaryReportFragment_ViewBinding(ProductSummaryReportFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or holds another
        // view type; the quoted text names the field in that error.
        target.ivArrow = Utils.findRequiredViewAsType(
                source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(
                source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(
                source, R.id.product_summary_report_time, "field 'timeView'", StartEndTimeView.class);
        target.tvReport = Utils.findRequiredViewAsType(
                source, R.id.fragment_customer_report_tv, "field 'tvReport'", TableView.class);
        target.mHorizontalBarChart = Utils.findRequiredViewAsType(
                source, R.id.tech_report_hbc, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
        target.pieConsume = Utils.findRequiredViewAsType(
                source, R.id.fragment_product_report_pie_consume, "field 'pieConsume'", PieChart.class);

        View view;
        view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        // Kept so unbind can remove the click listener set here.
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductSummaryReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        target.tvReport = null;
        target.mHorizontalBarChart = null;
        target.pieConsume = null;

        filterView.setOnClickListener(null);
        filterView = null;
    }

    public View filterView;
}
