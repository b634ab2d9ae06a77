/*
 * Connects CustomerReportFragment to its layout: the constructor looks up seven views by id into
 * the fragment's fields and routes clicks on the filter view to onViewClicked, and unbind reverses
 * all of it.
 */
package com.torroren.business.manager.report.customer.ui;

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

public class CustomerReportFragment_ViewBinding implements Unbinder {
  public CustomerReportFragment target;

  public View filterView;

  @UiThread
  public CustomerReportFragment_ViewBinding(final CustomerReportFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_tv, "field 'tvReport'", TableView.class);
    target.lcCount = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_lc_count, "field 'lcCount'", LineChart.class);
    target.lcConsume = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_lc_consume, "field 'lcConsume'", LineChart.class);
    target.pieConsume = Utils.findRequiredViewAsType(source, R.id.fragment_customer_report_pie_consume, "field 'pieConsume'", PieChart.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.customer_report_time, "field 'timeView'", StartEndTimeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener.
    filterView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before they
    // reach onViewClicked.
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
    CustomerReportFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.lcCount = null;
    target.lcConsume = null;
    target.pieConsume = null;
    target.timeView = null;
    target.tvTime = null;
    target.ivArrow = null;

    // Removing the listener lets the view drop its reference to the fragment.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
