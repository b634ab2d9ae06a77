/*
 * Shows ProjectManager items in item_room_order_project rows through RoomOrderProjectHolder.
 * RoomOrderProjectTechAdapter takes the same item type but has its own layout and holder.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.room.holder.RoomOrderProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RoomOrderProjectAdapter extends BaseAdapter2<ProjectManager> {

    public RoomOrderProjectAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position gets the same kind of row.
        return new RoomOrderProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_order_project, parent, false));
    }

}
