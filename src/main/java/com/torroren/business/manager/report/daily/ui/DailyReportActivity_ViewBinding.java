/*
 * Binds DailyReportActivity's three tab labels. The constructor looks up each view by id in the
 * source view (the window's decor view by default), casts it into the matching TextView field, and
 * installs a debouncing click listener that forwards to onViewClicked. unbind reverses all of this
 * and throws if it is called a second time.
 */
package com.torroren.business.manager.report.daily.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DailyReportActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the binding as released.
	 */
	public DailyReportActivity target;

	/**
	 * Kept so that unbind can still detach the click listeners after the target's fields have been
	 * set to null.
	 */
	public View totalView;
	public View orderView;
	public View cardView;

	@UiThread
	public DailyReportActivity_ViewBinding(DailyReportActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DailyReportActivity_ViewBinding(final DailyReportActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with this description if the id is missing, so the layout must
		// contain all three labels.
		view = Utils.findRequiredView(source, R.id.daily_report_tv_total, "field 'tvTotal' and method 'onViewClicked'");
		target.tvTotal = Utils.castView(view, R.id.daily_report_tv_total, "field 'tvTotal'", TextView.class);
		totalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.daily_report_tv_order, "field 'tvOrder' and method 'onViewClicked'");
		target.tvOrder = Utils.castView(view, R.id.daily_report_tv_order, "field 'tvOrder'", TextView.class);
		orderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.daily_report_tv_card, "field 'tvCard' and method 'onViewClicked'");
		target.tvCard = Utils.castView(view, R.id.daily_report_tv_card, "field 'tvCard'", TextView.class);
		cardView = view;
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
		DailyReportActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the target before the other steps makes any repeated unbind hit the exception
		// above.
		this.target = null;

		target.tvTotal = null;
		target.tvOrder = null;
		target.tvCard = null;

		// Listeners are removed through the saved views, because the target's fields were already
		// cleared above.
		totalView.setOnClickListener(null);
		totalView = null;
		orderView.setOnClickListener(null);
		orderView = null;
		cardView.setOnClickListener(null);
		cardView = null;
	}
}
