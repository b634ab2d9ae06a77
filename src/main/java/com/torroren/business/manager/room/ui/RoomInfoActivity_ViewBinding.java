/*
 * Wires RoomInfoActivity to its views. The constructor looks up six form views into the activity's
 * fields and attaches debounced click listeners to the category picker, the delete text and both
 * title bar buttons, each routed to onViewClicked. The four clickable views are kept in fields so
 * that unbind can detach their listeners after clearing the activity's fields; a second unbind
 * throws.
 */
package com.torroren.business.manager.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class RoomInfoActivity_ViewBinding implements Unbinder {
	public RoomInfoActivity target;

	public View categoryView;

	public View deleteView;

	public View barLeftView;

	public View barRightView;

	@UiThread
	public RoomInfoActivity_ViewBinding(RoomInfoActivity target) {
		// The decor view is used as the root so that the title bar ids bar_left and bar_right are
		// found along with the form views.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RoomInfoActivity_ViewBinding(final RoomInfoActivity target, View source) {
		this.target = target;

		View view;
		target.elName = Utils.findRequiredViewAsType(source, R.id.room_add_name, "field 'elName'", CustomEditLayout.class);
		// A view that is both a field and a click target is fetched once with findRequiredView,
		// then cast with castView, which reports the field name if the type is wrong.
		view = Utils.findRequiredView(source, R.id.room_add_category, "field 'slCategory' and method 'onViewClicked'");
		target.slCategory = Utils.castView(view, R.id.room_add_category, "field 'slCategory'", CustomSelectLayout.class);
		categoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.elCapacity = Utils.findRequiredViewAsType(source, R.id.room_add_capacity, "field 'elCapacity'", CustomEditLayout.class);
		target.elWeight = Utils.findRequiredViewAsType(source, R.id.room_add_weight, "field 'elWeight'", CustomEditLayout.class);
		// tbSubmit is still looked up as required, so the shared layout must keep this view even
		// though the activity hides it.
		target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.room_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
		view = Utils.findRequiredView(source, R.id.room_add_delete, "field 'tvDelete' and method 'onViewClicked'");
		target.tvDelete = Utils.castView(view, R.id.room_add_delete, "field 'tvDelete'", TextView.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.bar_left, "method 'onViewClicked'");
		barLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// bar_right is only a click target with no field; its clicks reach the bar_right case,
		// which validates and then updates.
		view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
		barRightView = view;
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
		RoomInfoActivity target = this.target;
		// target is cleared first, so a second unbind throws here instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.elName = null;
		target.slCategory = null;
		target.elCapacity = null;
		target.elWeight = null;
		target.tbSubmit = null;
		target.tvDelete = null;

		// Each listener is detached before its reference is dropped, so no click can reach the
		// activity after its fields are null.
		categoryView.setOnClickListener(null);
		categoryView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
		barLeftView.setOnClickListener(null);
		barLeftView = null;
		barRightView.setOnClickListener(null);
		barRightView = null;
	}
}
