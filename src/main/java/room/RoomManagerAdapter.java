/*
 * Feeds a list of RoomManager items to BaseAdapter2 and, for every row it asks for, returns a
 * RoomManagerHolder built over a newly inflated item_room_manager view.
 */
package room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.manager.room.holder.RoomManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Rows of the room list, one item_room_manager per room.
 */
public class RoomManagerAdapter extends BaseAdapter2<RoomManager> {

    public RoomManagerAdapter(List<RoomManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RoomManager> createHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching the row to the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_room_manager, viewGroup, false);
        return new RoomManagerHolder(view);
    }
}
