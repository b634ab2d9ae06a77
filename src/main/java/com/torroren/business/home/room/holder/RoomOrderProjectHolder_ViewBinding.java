/*
 * Connects a RoomOrderProjectHolder to its tile layout under ButterKnife's Unbinder contract. The
 * constructor resolves fifteen child views by resource id, checks each against the type of the
 * matching holder field, and stores them in the holder's public fields; unbind clears the same
 * fields. The binding holds the holder in target until unbind, which can succeed once, and a
 * second call throws IllegalStateException. The constructor is marked for the UI thread and has to
 * finish before bindData runs, since bindData dereferences these fields without null checks.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class RoomOrderProjectHolder_ViewBinding implements Unbinder {

	public RoomOrderProjectHolder target;

	@UiThread
	public RoomOrderProjectHolder_ViewBinding(RoomOrderProjectHolder target, View source) {
		this.target = target;

		// The quoted field name only labels the error raised when the id is missing or the view
		// has a different type, so it should follow the field if the field is renamed.
		target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_iv_pic, "field 'ivPic'", ImageView.class);
		target.itemRoomOrderProjectIvSelect = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_iv_select, "field 'itemRoomOrderProjectIvSelect'", ImageView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_count, "field 'tvCount'", TextView.class);
		target.rlPic = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_rl_pic, "field 'rlPic'", RelativeLayout.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_name, "field 'tvName'", CustomTextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_price, "field 'tvPrice'", TextView.class);
		target.tvPicName = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_pic_name, "field 'tvPicName'", CustomTextView.class);
		target.ivTime = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_iv_time, "field 'ivTime'", ImageView.class);
		target.ivHalf = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_iv_half, "field 'ivHalf'", ImageView.class);
		target.llOpen = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_ll_open, "field 'llOpen'", LinearLayout.class);
		target.tvOpenCount = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_open_count, "field 'tvOpenCount'", TextView.class);
		target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_iv_discount, "field 'ivDiscount'", ImageView.class);
		target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_member_price, "field 'tvMemberPrice'", TextView.class);
		target.tvDuring = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_during, "field 'tvDuring'", TextView.class);
		target.tvConsumeTimes = Utils.findRequiredViewAsType(source, R.id.item_room_order_project_tv_consume_times, "field 'tvConsumeTimes'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RoomOrderProjectHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes this binding single-use. After unbind the holder no longer
		// references any of these fifteen views.
		this.target = null;

		target.ivPic = null;
		target.itemRoomOrderProjectIvSelect = null;
		target.tvCount = null;
		target.rlPic = null;
		target.tvName = null;
		target.tvPrice = null;
		target.tvPicName = null;
		target.ivTime = null;
		target.ivHalf = null;
		target.llOpen = null;
		target.tvOpenCount = null;
		target.ivDiscount = null;
		target.tvMemberPrice = null;
		target.tvDuring = null;
		target.tvConsumeTimes = null;
	}
}
