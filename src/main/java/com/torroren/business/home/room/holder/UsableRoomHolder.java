/*
 * Binds one room category: a header with the category name and room count, and a three-column grid
 * of its rooms shown through a nested UsableRoomAdapter. init creates the grid layout and the
 * adapter once, and each bindData only swaps in the category's room list and rewrites the header.
 */
package com.torroren.business.home.room.holder;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;

import java.util.List;

import app.home.adapter.UsableRoomAdapter;

/**
 * 可用房间
 */
public class UsableRoomHolder extends BaseViewHolder<CategoryRoom> {
    @BindView(R.id.item_tv_room_category)
    public TextView itemTvRoomCategory;
    @BindView(R.id.item_rv_usable_room)
    public RecyclerView itemRvUsableRoom;
    @BindView(R.id.item_tv_room_category_merge)
    public TextView tvCategoryMerge;

    public UsableRoomAdapter roomAdapter;

    public UsableRoomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        itemRvUsableRoom.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        roomAdapter = new UsableRoomAdapter(null);
        itemRvUsableRoom.setAdapter(roomAdapter);
    }

    @Override
    public void bindData(List<CategoryRoom> items, int position, BaseAdapter2<CategoryRoom> listener) {
        roomAdapter.setItems(item.roomList);
        // A null list counts as zero, so a category "A" with three rooms shows "A(3)" and one with
        // no list shows "A(0)".
        int roomNum = item.roomList == null ? 0 : item.roomList.size();
        itemTvRoomCategory.setText(item.categoryName + "(" + roomNum + ")");
        // Always hidden here, whatever state a recycled view was in.
        tvCategoryMerge.setVisibility(View.GONE);
    }
}
