/*
 * Connects a RoomManagerHolder to its row layout: the constructor finds three views by id and
 * stores them in the holder's fields, and unbind drops those references again; unbind may run only
 * once per binding.
 */
package com.torroren.business.manager.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class RoomManagerHolder_ViewBinding implements Unbinder {
	public RoomManagerHolder target;

	@UiThread
	public RoomManagerHolder_ViewBinding(RoomManagerHolder target, View source) {
		this.target = target;

		// Butterknife's findRequiredViewAsType throws an exception naming the field if the id is
		// missing or the view has another type, so a layout change shows up at bind time.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_room_manager_name, "field 'tvName'", TextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.item_room_manager_type, "field 'tvType'", CustomTextView.class);
		target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.item_room_manager_capacity, "field 'tvCapacity'", CustomTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomManagerHolder target = this.target;
		// target is cleared before the fields, so a second unbind hits this check and throws
		// instead of quietly running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvType = null;
		target.tvCapacity = null;
	}
}
