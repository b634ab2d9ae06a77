/*
 * Turns a list of RoomManager entries into rows drawn by HomeInUsingRoomHolder. The list is handed
 * to BaseAdapter2, and this class only builds each row's holder.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.holder.HomeInUsingRoomHolder;

import java.util.List;

//待退单房
public class InUsingRoomAdapter extends BaseAdapter2<RoomManager> {

    public InUsingRoomAdapter(List<RoomManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<RoomManager> createHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against the list, but
        // attachToRoot is false so the row is not added to it here.
        return new HomeInUsingRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_in_using_room, parent, false));
    }
}
