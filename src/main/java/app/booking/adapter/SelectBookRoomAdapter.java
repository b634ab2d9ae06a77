/*
 * Shows CategoryRoom items in rows wrapped by SelectBookRoomHolder. Its row layout,
 * item_usable_room, is also used by InUsingRoomAdapter and UsableRoomAdapter with their own
 * holders, so the three adapters share one row design and differ only in the holder that binds it.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryRoom;
import com.torroren.business.home.book.holder.SelectBookRoomHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelectBookRoomAdapter extends BaseAdapter2<CategoryRoom> {

    public SelectBookRoomAdapter(List<CategoryRoom> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CategoryRoom> createHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout root's own width and height attributes.
        return new SelectBookRoomHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usable_room, parent, false));
    }

}
