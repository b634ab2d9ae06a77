/*
 * Wires RoomAddActivity to its views. The constructor looks up five form views into the activity's
 * fields and attaches debounced click listeners to the category picker and the left bar button,
 * both routed to onViewClicked. unbind clears the fields, detaches both listeners and may run only
 * once.
 */
package com.torroren.business.manager.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class RoomAddActivity_ViewBinding implements Unbinder {
	public RoomAddActivity target;

	public View categoryView;

	public View barLeftView;

	@UiThread
	public RoomAddActivity_ViewBinding(RoomAddActivity target) {
		// An activity is bound with its window's decor view as the root, so ids are searched in
		// the whole window, including the title bar's bar_left.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RoomAddActivity_ViewBinding(final RoomAddActivity target, View source) {
		this.target = target;

		View view;
		target.elName = Utils.findRequiredViewAsType(source, R.id.room_add_name, "field 'elName'", CustomEditLayout.class);
		// The category view is both a field and a click target, so it is fetched once, cast to
		// CustomSelectLayout and kept in categoryView for unbind.
		view = Utils.findRequiredView(source, R.id.room_add_category, "field 'slCategory' and method 'onViewClicked'");
		target.slCategory = Utils.castView(view, R.id.room_add_category, "field 'slCategory'", CustomSelectLayout.class);
		categoryView = view;
		// Butterknife's DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches
		// onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.elCapacity = Utils.findRequiredViewAsType(source, R.id.room_add_capacity, "field 'elCapacity'", CustomEditLayout.class);
		target.elWeight = Utils.findRequiredViewAsType(source, R.id.room_add_weight, "field 'elWeight'", CustomEditLayout.class);
		target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.room_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
		view = Utils.findRequiredView(source, R.id.bar_left, "method 'onViewClicked'");
		barLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomAddActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.elName = null;
		target.slCategory = null;
		target.elCapacity = null;
		target.elWeight = null;
		target.tbSubmit = null;

		// Listeners are detached before the references are dropped, so a later click cannot reach
		// an activity whose fields are already null.
		categoryView.setOnClickListener(null);
		categoryView = null;
		barLeftView.setOnClickListener(null);
		barLeftView = null;
	}
}
