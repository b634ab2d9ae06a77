/*
 * Assigns each bound field of DailyCardDayReportFragment from source by id, failing if a required
 * view is missing or of the wrong type, and routes clicks on report_ll_filter to onViewClicked.
 * unbind sets those fields back to null and removes the click listener, and calling it a second
 * time throws.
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

public class DailyCardDayReportFragment_ViewBinding implements Unbinder {
  public DailyCardDayReportFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  public View viewReportFilter;

  @UiThread
  public DailyCardDayReportFragment_ViewBinding(final DailyCardDayReportFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_tv, "field 'tvReport'", TableView.class);
    target.lcCard = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_lc_card, "field 'lcCard'", LineChart.class);
    target.pieCardCombo = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_pie_card_combo, "field 'pieCardCombo'", PieChart.class);
    target.pieCardRecharge = Utils.findRequiredViewAsType(source, R.id.fragment_daily_report_pie_card_recharge, "field 'pieCardRecharge'", PieChart.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.daily_report_card_day_time, "field 'timeView'", StartEndTimeView.class);
    view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
    viewReportFilter = view;
    // The debouncing listener drops clicks that arrive before the main thread runs again, so a
    // quick double tap toggles the picker only once.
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
    DailyCardDayReportFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport = null;
    target.lcCard = null;
    target.pieCardCombo = null;
    target.pieCardRecharge = null;
    target.ivArrow = null;
    target.tvTime = null;
    target.timeView = null;

    viewReportFilter.setOnClickListener(null);
    viewReportFilter = null;
  }
}
