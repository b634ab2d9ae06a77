/*
 * Shows one room category: its name above a three-column grid of that category's rooms. Unlike the
 * other holders in this package, the nested grid and its SelectRoomAdapter are set up in init()
 * rather than in the constructor. roomAdapter therefore stays null until init runs, and bindData
 * depends on init having run first.
 */
package com.torroren.business.home.book.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.booking.adapter.SelectRoomAdapter;

/**
 * 房间item
 */
public class SelectBookRoomHolder extends BaseViewHolder<CategoryRoom> {

    @BindView(R.id.item_rv_usable_room)
    public RecyclerView itemRvUsableRoom;
    @BindView(R.id.item_tv_room_category)
    public CustomTextView itemTvRoomCategory;
    @BindView(R.id.item_tv_room_category_merge)
    public TextView tvCategoryMerge;

    public SelectRoomAdapter roomAdapter;

    public SelectBookRoomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        itemRvUsableRoom.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // A new adapter with null items is created once per init call; bindData fills it from the
        // bound category.
        roomAdapter = new SelectRoomAdapter(null);
        itemRvUsableRoom.setAdapter(roomAdapter);
    }

    @Override
    public void bindData(List<CategoryRoom> list, int position, BaseAdapter2<CategoryRoom> adapter) {
        // Each bind replaces the grid's rooms with this category's roomList, so a reused holder
        // shows only the current category's rooms.
        roomAdapter.setItems(item.roomList);
        itemTvRoomCategory.setFormattedText(item.categoryName);
        // The merge label is hidden on every bind, whatever the category.
        tvCategoryMerge.setVisibility(View.GONE);
    }

}
