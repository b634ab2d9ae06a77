/*
 * Shows one room category as a header above a three-column grid of its rooms, using a nested
 * RecyclerView. The nested adapter is created once per holder and refilled on every bind. init
 * sets up the grid and adapter, so it has to run before bindData, which calls
 * roomAdapter.setItems. The header depends on the hosting context: inside MergeCashActivity a
 * merge-style title replaces the plain title and divider.
 */
package com.torroren.business.home.room.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.home.order.ui.MergeCashActivity;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.home.adapter.InUsingRoomAdapter;

public class InUsingRoomHolder extends BaseViewHolder<CategoryRoom> {

	@BindView(R.id.item_tv_room_category)
	public TextView tvCategory;
	@BindView(R.id.item_rv_usable_room)
	public RecyclerView itemRvUsableRoom;
	@BindView(R.id.item_tv_room_category_merge)
	public CustomTextView tvCategoryMerge;
	@BindView(R.id.item_usable_line)
	public View viewLine;

	public InUsingRoomAdapter roomAdapter;

	public InUsingRoomHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void init() {
		super.init();
		itemRvUsableRoom.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
		// The adapter starts with no items; bindData hands it each category's rooms through
		// setItems, so a recycled holder keeps reusing this one adapter.
		roomAdapter = new InUsingRoomAdapter(null);
		itemRvUsableRoom.setAdapter(roomAdapter);
	}

	@Override
	public void bindData(List<CategoryRoom> items, int position, BaseAdapter2<CategoryRoom> adapter) {
		// The check reads the Context the row view was created with. When that is
		// MergeCashActivity, only tvCategoryMerge is visible and it carries the category name.
		if (itemView.getContext() instanceof MergeCashActivity) {
			tvCategory.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
			tvCategoryMerge.setVisibility(View.VISIBLE);
			tvCategoryMerge.setFormattedText(item.categoryName);
		} else {
			tvCategory.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
			tvCategoryMerge.setVisibility(View.GONE);
		}
		roomAdapter.setItems(item.roomList);
		// This text is written even while tvCategory is hidden. A null roomList counts as zero, so
		// category A with 4 rooms shows A(4), and with a null list shows A(0).
		tvCategory.setText(item.categoryName + "(" + (item.roomList != null ? item.roomList.size(): 0) + ")");
	}
}
