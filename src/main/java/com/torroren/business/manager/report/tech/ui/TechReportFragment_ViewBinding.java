/*
 * Binds the fragment's six views by required lookup and sends clicks on the filter container to
 * onViewClicked through a debouncing listener. The required lookups fail if the layout lacks an id
 * or a view has a different type, so the layout and the field types must stay in step. unbind
 * clears the fields and detaches the filter listener, and it can run only once.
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

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableView;

public class TechReportFragment_ViewBinding implements Unbinder {

	public TechReportFragment target;

	/**
	 * Kept only so unbind can remove its click listener; the filter container has no field in the
	 * fragment.
	 */
	public View filterView;

	@UiThread
	public TechReportFragment_ViewBinding(final TechReportFragment target, View source) {
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tech_report_title, "field 'tvTitle'", TextView.class);
		target.tvReport = Utils.findRequiredViewAsType(source, R.id.tech_report_tv, "field 'tvReport'", TableView.class);
		target.mHorizontalBarChart = Utils.findRequiredViewAsType(source, R.id.tech_report_hbc, "field 'mHorizontalBarChart'", HorizontalBarChart.class);
		target.timeView = Utils.findRequiredViewAsType(source, R.id.tech_report_time, "field 'timeView'", StartEndTimeView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
		target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
		filterView = view;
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
		TechReportFragment target = this.target;
		// A second unbind fails fast instead of working on fields that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvReport = null;
		target.mHorizontalBarChart = null;
		target.timeView = null;
		target.tvTime = null;
		target.ivArrow = null;

		filterView.setOnClickListener(null);
		filterView = null;
	}
}
