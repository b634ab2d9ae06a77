/*
 * Wires the activity's two tab views. Each is looked up as a required view, stored in the
 * activity's TextView field and given a debouncing click listener that forwards to onViewClicked.
 * The views are also kept here so unbind can detach their listeners and clear the activity's
 * fields.
 */
package com.torroren.business.manager.report.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechReportActivity_ViewBinding implements Unbinder {

	public TechReportActivity target;

	public View techTabView;
	public View clockTabView;

	@UiThread
	public TechReportActivity_ViewBinding(TechReportActivity target) {
		// Binds against the window's decor view, so the content layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TechReportActivity_ViewBinding(final TechReportActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tech_report_tv_tech, "field 'tvTech' and method 'onViewClicked'");
		target.tvTech = Utils.castView(view, R.id.tech_report_tv_tech, "field 'tvTech'", TextView.class);
		techTabView = view;
		// ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap cannot run
		// two tab switches.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tech_report_tv_clock, "field 'tvClock' and method 'onViewClicked'");
		target.tvClock = Utils.castView(view, R.id.tech_report_tv_clock, "field 'tvClock'", TextView.class);
		clockTabView = view;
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
		TechReportActivity target = this.target;
		// A second unbind fails fast instead of working on fields that were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTech = null;
		target.tvClock = null;

		techTabView.setOnClickListener(null);
		techTabView = null;
		clockTabView.setOnClickListener(null);
		clockTabView = null;
	}
}
