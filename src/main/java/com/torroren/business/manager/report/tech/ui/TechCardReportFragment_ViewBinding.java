/*
 * Connects TechCardReportFragment's view fields and its filter click to an inflated layout, and
 * later disconnects them. The constructor finds each view by id, throwing if one is missing or of
 * the wrong type, and routes clicks on report_ll_filter to onViewClicked. unbind reverses this and
 * may run only once.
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

public class TechCardReportFragment_ViewBinding implements Unbinder {
    public TechCardReportFragment target;
    public View filterView;
    @UiThread
    public TechCardReportFragment_ViewBinding(final TechCardReportFragment target, View source) {
        this.target = target;
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tech_card_report_time, "field 'timeView'", StartEndTimeView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_tv, "field 'tvReport'", TableView.class);
        target.pieConsume = Utils.findRequiredViewAsType(source, R.id.fragment_tech_report_pie_consume, "field 'pieConsume'", PieChart.class);
        View view;
        view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        filterView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so
        // rapid taps do not toggle the time panel repeatedly.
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
        // A null target means unbind already ran, so a second call throws; nulling the fields lets
        // the fragment's null checks skip views that are gone.
        TechCardReportFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.timeView = null;
        target.tvTime = null;
        target.ivArrow = null;
        target.tvReport = null;
        target.pieConsume = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
