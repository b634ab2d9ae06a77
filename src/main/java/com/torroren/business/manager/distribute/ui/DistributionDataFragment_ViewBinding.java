/*
 * Connects each view field of DistributionDataFragment to its view in the layout by resource id,
 * and sets all of them back to null on unbind. The constructor must run before the fragment
 * touches these fields, and unbind works only once per binding.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torroren.business.R;
import com.torroren.business.view.table.TableView;

public class DistributionDataFragment_ViewBinding implements Unbinder {
  public DistributionDataFragment target;

  @UiThread
  public DistributionDataFragment_ViewBinding(DistributionDataFragment target, View source) {
    this.target = target;

    // A view that is absent or of another type makes the lookup fail, and the quoted text names
    // the field in that error.
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_tv_amt, "field 'tvAmt'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_tv_count, "field 'tvCount'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_tv_commission, "field 'tvCommission'", TextView.class);
    target.lcChart = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_lc, "field 'lcChart'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_pie, "field 'pieChart'", PieChart.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.fragment_distribution_data_tv, "field 'tableView'", TableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionDataFragment target = this.target;
    // A second unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmt = null;
    target.tvCount = null;
    target.tvCommission = null;
    target.lcChart = null;
    target.pieChart = null;
    target.tableView = null;
  }
}
