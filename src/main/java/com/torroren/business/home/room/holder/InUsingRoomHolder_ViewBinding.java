/*
 * Binds the four views of an InUsingRoomHolder from its item layout to the holder's public fields
 * and clears them again in unbind, following ButterKnife's Unbinder contract. A second unbind
 * throws, because the first one nulls target.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class InUsingRoomHolder_ViewBinding implements Unbinder {

	public InUsingRoomHolder target;

	@UiThread
	public InUsingRoomHolder_ViewBinding(InUsingRoomHolder target, View source) {
		this.target = target;

		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category, "field 'tvCategory'", TextView.class);
		target.itemRvUsableRoom = Utils.findRequiredViewAsType(source, R.id.item_rv_usable_room, "field 'itemRvUsableRoom'", RecyclerView.class);
		target.tvCategoryMerge = Utils.findRequiredViewAsType(source, R.id.item_tv_room_category_merge, "field 'tvCategoryMerge'", CustomTextView.class);
		// viewLine is looked up without a type check, since the holder declares it as a plain
		// View.
		target.viewLine = Utils.findRequiredView(source, R.id.item_usable_line, "field 'viewLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		InUsingRoomHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCategory = null;
		target.itemRvUsableRoom = null;
		target.tvCategoryMerge = null;
		target.viewLine = null;
	}
}
