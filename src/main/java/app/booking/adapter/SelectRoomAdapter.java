/*
 * Shows RoomManager items in item_book_room rows bound by SelectRoomHolder, unlike the room
 * adapters that are based on CategoryRoom.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.book.holder.SelectRoomHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelectRoomAdapter extends BaseAdapter2<RoomManager> {

    public SelectRoomAdapter(List<RoomManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<RoomManager> createHolder(ViewGroup parent, int viewType) {
        // Inflating with attach set to false returns the row itself rather than the parent, and
        // the row is what the holder must wrap.
        return new SelectRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_room, parent, false));
    }

}
