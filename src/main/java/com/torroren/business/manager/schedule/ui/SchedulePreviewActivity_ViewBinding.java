/*
 * Wires SchedulePreviewActivity's annotated view fields and its click handler. The constructor
 * looks up each id under a root view, stores the view in the activity's field, and routes clicks
 * on both month arrows to onViewClicked. unbind later nulls those fields and detaches the
 * listeners.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SchedulePreviewActivity_ViewBinding implements Unbinder {

	/**
	 * Cleared by unbind, which uses it to detect a second call.
	 */
	public SchedulePreviewActivity target;

	/**
	 * These references are kept only so that unbind can remove the click listeners.
	 */
	public View lastMonthView;
	public View nextMonthView;

	@UiThread
	public SchedulePreviewActivity_ViewBinding(SchedulePreviewActivity target) {
		// With no explicit root given, the window's whole decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SchedulePreviewActivity_ViewBinding(final SchedulePreviewActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is missing or the view has the wrong type; the
		// quoted text names the field in that error.
		target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.schedule_manager_preview_month, "field 'tvCurrentMonth'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_manager_preview_main_table, "field 'recyclerView'", RecyclerView.class);
		target.rlHeadHost = Utils.findRequiredViewAsType(source, R.id.schedule_manager_preview_head_host, "field 'rlHeadHost'", AutoRelativeLayout.class);
		target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.schedule_manager_preview_tech_title, "field 'tvTechTitle'", TextView.class);
		// Each arrow is looked up once as a plain view, so a listener can be attached, and then
		// cast for the field.
		view = Utils.findRequiredView(source, R.id.schedule_manager_preview_last_month, "field 'ivLastMonth' and method 'onViewClicked'");
		target.ivLastMonth = Utils.castView(view, R.id.schedule_manager_preview_last_month, "field 'ivLastMonth'", ImageView.class);
		lastMonthView = view;
		// The debouncing listener suppresses rapid repeated clicks, so a double tap does not move
		// the calendar twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.schedule_manager_preview_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
		target.ivNextMonth = Utils.castView(view, R.id.schedule_manager_preview_next_month, "field 'ivNextMonth'", ImageView.class);
		nextMonthView = view;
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
		SchedulePreviewActivity target = this.target;
		// A second unbind throws rather than doing nothing; target is cleared first so that the
		// unbound state is recorded.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCurrentMonth = null;
		target.recyclerView = null;
		target.rlHeadHost = null;
		target.tvTechTitle = null;
		target.ivLastMonth = null;
		target.ivNextMonth = null;

		// The listeners are removed so the views no longer call back into the activity.
		lastMonthView.setOnClickListener(null);
		lastMonthView = null;
		nextMonthView.setOnClickListener(null);
		nextMonthView = null;
	}
}
