/*
 * Binds one room row in a list: bindData fills three views with a RoomManager's name, category and
 * capacity, and RoomManagerHolder_ViewBinding supplies those views.
 */
package com.torroren.business.manager.room.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RoomManagerHolder extends BaseViewHolder<RoomManager> {

    /**
     * These fields are assigned by RoomManagerHolder_ViewBinding's constructor and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.item_room_manager_name)
    public TextView tvName;

    @BindView(R.id.item_room_manager_type)
    public CustomTextView tvType;

    @BindView(R.id.item_room_manager_capacity)
    public CustomTextView tvCapacity;

    public RoomManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RoomManager> items, int position, BaseAdapter2<RoomManager> adapter) {
        tvName.setText(FormatUtils.wrapAtFour(item.roomName));
        tvType.setFormattedText(item.categoryName);
        // roomCapacity is concatenated with an empty string to make text, so a capacity of 12 is
        // shown as "12".
        tvCapacity.setFormattedText(item.roomCapacity + "");
    }

}
