/*
 * Connects the fragment's annotated fields to views found in the inflated layout and forwards
 * clicks on the member, times and filter views to onViewClicked. The constructor does every lookup
 * at once and keeps the three clickable views so unbind can detach their listeners. unbind then
 * clears each bound field and may run only once per binding.
 */
package com.torroren.business.manager.report.daily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

public class DailyOrderReportFragment_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind; a null value marks the binding as released.
     */
    public DailyOrderReportFragment target;
    public View memberView;
    public View timesView;
    public View filterView;

    @UiThread
    public DailyOrderReportFragment_ViewBinding(DailyOrderReportFragment target, View source) {

        this.target = target;
        // Each required lookup throws with the quoted field description if the layout lacks that
        // id, so a layout change fails at bind time.
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_tv, "field \'tvReport\'",
                TableView.class);
        View viewMember = Utils.findRequiredView(source, R.id.fragment_daily_tv_member, "field \'tvMember\'"
                + " and method \'onViewClicked\'");
        target.tvMember = Utils.castView(viewMember, R.id.fragment_daily_tv_member, "field " +
                "'tvMember'", TextView.class);
        memberView = viewMember;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        viewMember.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        View viewTimes = Utils.findRequiredView(source, R.id.fragment_daily_tv_times, "field \'tvTimes\'"
                + " " + "and method \'onViewClicked\'");
        target.tvTimes = Utils.castView(viewTimes, R.id.fragment_daily_tv_times, "field" + " " +
                "'tvTimes'", TextView.class);
        timesView = viewTimes;
        viewTimes.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.fragment_ll_order, "field \'llOrder\'", LinearLayout.class);
        target.lineOrder = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_lc_order, "field" + " " +
                "'lineOrder'", LineChart.class);
        target.pieOrder = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_pie_order, "field" + " " +
                "'pieOrder'", PieChart.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.daily_report_order_time, "field 'timeView'",
                StartEndTimeView.class);
        // The filter container has no field in the fragment; only its click is bound, and
        // filterView keeps it for unbind.
        View viewFilter = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView = viewFilter;
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        DailyOrderReportFragment target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvReport = null;
        target.tvMember = null;
        target.tvTimes = null;
        target.llOrder = null;
        target.lineOrder = null;
        target.pieOrder = null;
        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        // Removing the listeners from the stored views means those views no longer hold the
        // anonymous listeners or the fragment they call.
        memberView.setOnClickListener(null);
        memberView = null;
        timesView.setOnClickListener(null);
        timesView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
