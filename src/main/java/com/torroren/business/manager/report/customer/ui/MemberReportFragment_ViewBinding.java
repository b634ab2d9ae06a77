/*
 * Binds the fragment's views: the constructor looks up each required view by id, stores it in the
 * matching MemberReportFragment field, and sends clicks on the filter row to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the click listener, which is why the fragment
 * null-checks its views in toggleTimeRange and hideTimeView.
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

public class MemberReportFragment_ViewBinding implements Unbinder {
  public MemberReportFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View filterView;

  @UiThread
  public MemberReportFragment_ViewBinding(final MemberReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type; the quoted text
    // names the field in that error.
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_tv, "field 'tvReport'", TableView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_tv_count, "field 'tvCount'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_tv_store, "field 'tvStore'", TextView.class);
    target.lcMember = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_lc_member, "field 'lcMember'", LineChart.class);
    target.pieRecharge = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_pie_recharge, "field 'pieRecharge'", PieChart.class);
    target.pieResume = Utils.findRequiredViewAsType(source, R.id.fragment_member_report_pie_resume, "field 'pieResume'", PieChart.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.member_report_time, "field 'timeView'", StartEndTimeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
    filterView = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables.
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberReportFragment target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.tvCount = null;
    target.tvStore = null;
    target.lcMember = null;
    target.pieRecharge = null;
    target.pieResume = null;
    target.timeView = null;
    target.tvTime = null;
    target.ivArrow = null;

    filterView.setOnClickListener(null);
    filterView = null;
  }
}
