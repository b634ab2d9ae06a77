/*
 * Shows one room's name and capacity in a selection list. A click returns the room to whoever
 * started the hosting activity and closes that activity. The click listener is set once in init
 * and reads the current item only when clicked, so it always reports the room bound at that
 * moment.
 */
package com.torroren.business.home.book.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelectRoomHolder extends BaseViewHolder<RoomManager> {

    @BindView(R.id.item_book_room_name)
    public CustomTextView tvName;
    @BindView(R.id.item_book_room_capacity)
    public TextView tvCapacity;

    public SelectRoomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        itemView.setOnClickListener(v -> {
            // instanceof is already false for null, so the click does nothing unless the row sits
            // inside a SimpleActivity.
            if (itemView.getContext() != null && itemView.getContext() instanceof SimpleActivity) {
                Intent select = new Intent();
                // The caller reads the room back from the "roomId" and "roomName" extras.
                select.putExtra("roomId", item.roomId);
                select.putExtra("roomName", item.roomName);
                ((SimpleActivity) itemView.getContext()).setResult(Activity.RESULT_OK, select);
                ((SimpleActivity) itemView.getContext()).finish();
            }
        });
    }

    @Override
    public void bindData(List<RoomManager> list, int position, BaseAdapter2<RoomManager> adapter) {
        tvName.setFormattedText(item.roomName);
        // Capacity is shown only when positive: 4 becomes "4人间", while 0 or a negative value
        // leaves the text empty.
        tvCapacity.setText(item.roomCapacity > 0 ? item.roomCapacity + "人间" : "");
    }

}
