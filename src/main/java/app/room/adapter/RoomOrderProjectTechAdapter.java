/*
 * Lists ProjectManager items as item_room_order_project_tech rows bound by
 * RoomOrderProjectTechHolder.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.room.holder.RoomOrderProjectTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RoomOrderProjectTechAdapter extends BaseAdapter2<ProjectManager> {

    public RoomOrderProjectTechAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // Each call returns a new unattached row, and the parent only provides layout parameters.
        // viewType plays no part because one row type is used.
        return new RoomOrderProjectTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_order_project_tech, parent, false));
    }
}
