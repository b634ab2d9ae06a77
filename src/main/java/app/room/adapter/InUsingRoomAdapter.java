/*
 * Shows CategoryRoom items in item_usable_room rows bound by InUsingRoomHolder. Only the holder
 * separates it from UsableRoomAdapter, which inflates the same layout for the same item type.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.home.room.holder.InUsingRoomHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class InUsingRoomAdapter extends BaseAdapter2<CategoryRoom> {

    public InUsingRoomAdapter(List<CategoryRoom> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CategoryRoom> createHolder(ViewGroup parent, int viewType) {
        return new InUsingRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usable_room, parent, false));
    }

}
