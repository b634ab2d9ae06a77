/*
 * Connects GroupListHolder's view fields to the row layout: the constructor looks up each id in
 * the source view and assigns it, and unbind clears them again. Each lookup uses
 * findRequiredViewAsType, which fails when a view is absent or of the wrong type and names the
 * field in the message. space is looked up as a plain View.
 */
package com.torroren.business.manager.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GroupListHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which sets it to null to mark the bindings as
	 * cleared.
	 */
	public GroupListHolder target;

	@UiThread
	public GroupListHolder_ViewBinding(GroupListHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_group_list_name, "field 'tvName'", ActivityNameTextView.class);
		target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_group_list_price, "field 'plPrice'", CustomPriceLayout.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_group_list_total, "field 'tvTotal'", TextView.class);
		target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_group_list_sell, "field 'tvSell'", TextView.class);
		target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.item_group_list_order_count, "field 'tvOrderCount'", TextView.class);
		target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_group_list_order_amount, "field 'tvOrderAmount'", TextView.class);
		target.head = Utils.findRequiredViewAsType(source, R.id.item_group_list_pic, "field 'head'", ImageView.class);
		target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_group_list_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_group_list_status, "field 'tvStatus'", TextView.class);
		target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_group_list_share, "field 'tvShare'", TextView.class);
		target.tvDown = Utils.findRequiredViewAsType(source, R.id.item_group_list_down, "field 'tvDown'", TextView.class);
		target.space = Utils.findRequiredView(source, R.id.item_group_list_space, "field 'space'");
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupListHolder target = this.target;
		// A second unbind call throws rather than clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the holder's references to the row's views so they can be
		// released along with the layout.
		target.tvName = null;
		target.plPrice = null;
		target.tvTotal = null;
		target.tvSell = null;
		target.tvOrderCount = null;
		target.tvOrderAmount = null;
		target.head = null;
		target.rlOptHost = null;
		target.tvStatus = null;
		target.tvShare = null;
		target.tvDown = null;
		target.space = null;
	}
}
