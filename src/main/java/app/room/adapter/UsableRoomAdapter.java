/*
 * Shows CategoryRoom items in item_usable_room rows bound by UsableRoomHolder.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.home.room.holder.UsableRoomHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class UsableRoomAdapter extends BaseAdapter2<CategoryRoom> {

    public UsableRoomAdapter(List<CategoryRoom> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CategoryRoom> createHolder(ViewGroup parent, int viewType) {
        // InUsingRoomAdapter and SelectBookRoomAdapter inflate the same layout, so changes to it
        // reach all three room lists. Passing false keeps this row unattached.
        return new UsableRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usable_room, parent,false));
    }

}
