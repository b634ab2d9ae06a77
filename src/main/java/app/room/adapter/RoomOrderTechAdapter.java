/*
 * Lists TechManager items in item_room_order_tech rows, followed by one add row from
 * item_room_order_add_tech. The count, view type and holder overrides work together so that the
 * extra last position becomes type 1. A ProjectManager can be stored and read back, but this class
 * does not use it.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.room.holder.RoomOrderTechAddHolder;
import com.torroren.business.home.room.holder.RoomOrderTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class RoomOrderTechAdapter extends BaseAdapter2<TechManager> {

    public ProjectManager project;

    public RoomOrderTechAdapter(List<TechManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: //正常
                return new RoomOrderTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_order_tech, parent, false));
            case 1: // 加号
                return new RoomOrderTechAddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_order_add_tech, parent, false));
        }
        return null;
    }

    public ProjectManager getProject() {
        return project;
    }

    @Override
    public int getItemCount() {
        // Three techs give a count of 4, with position 3 as the add row; an empty list gives 1,
        // which is only the add row.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return 1;
        return 0;
    }

    public void setProject(ProjectManager project) {
        this.project = project;
    }

}
