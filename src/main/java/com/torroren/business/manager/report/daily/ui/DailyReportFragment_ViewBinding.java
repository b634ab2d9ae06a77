/*
 * Looks up the daily-report fragment's required views in the given root view and assigns them to
 * the fragment's fields, then puts a debounced click handler on the filter container that forwards
 * to the fragment's onViewClicked. unbind reverses this: it clears the stored target first, nulls
 * each bound view field and detaches the filter listener. The constructor must have run before
 * unbind, because unbind reads filterView.
 */
package com.torroren.business.manager.report.daily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

public class DailyReportFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    public DailyReportFragment target;

    @UiThread
    public DailyReportFragment_ViewBinding(DailyReportFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_tv, "field 'tvReport'", TableView.class);
        target.lineDailyChart = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_lc, "field 'lineDailyChart'", LineChart.class);
        target.pieIncome = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_pie_income, "field 'pieIncome'", PieChart.class);
        target.pieDailyPay = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_pie_daily_pay, "field 'pieDailyPay'", PieChart.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.daily_report_time, "field 'timeView'", StartEndTimeView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        View view;
        // The filter container is looked up without a type because it is used only as a click
        // source.
        view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        // Kept so unbind can remove the click listener from the same view.
        filterView = view;
        // The debouncing listener suppresses rapid repeat clicks, so onViewClicked is not run
        // twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind call hit the check above
        // and throw.
        this.target = null;

        target.tvReport = null;
        target.lineDailyChart = null;
        target.pieIncome = null;
        target.pieDailyPay = null;
        target.ivArrow = null;
        target.timeView = null;
        target.tvTime = null;

        // The anonymous listener captures the fragment, so it is removed here to drop that
        // reference from the view.
        filterView.setOnClickListener(null);
        filterView = null;
    }

    public View filterView;
}
