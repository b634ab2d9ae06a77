/*
 * Turns a list of RoomManager entries into rows drawn by HomeUsableRoomHolder. BaseAdapter2 keeps
 * the list, and this subclass only inflates and wraps each row.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.holder.HomeUsableRoomHolder;

import java.util.List;

public class UsableRoomAdapter extends BaseAdapter2<RoomManager> {

    public UsableRoomAdapter(List<RoomManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RoomManager> createHolder(ViewGroup parent, int viewType) {
        // This takes the same RoomManager type as InUsingRoomAdapter, and only the layout and
        // holder chosen here differ.
        return new HomeUsableRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_usable_room, parent, false));
    }
}
