/*
 * Shows ProjectManager items in item_choose_project rows wrapped by ChooseProjectHolder.
 * BookChooseProjectAdapter uses the same layout and holder type, so this class and that one
 * produce matching rows from the same data.
 */
package app.room.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.room.holder.ChooseProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseProjectAdapter extends BaseAdapter2<ProjectManager> {

    public ChooseProjectAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        return new ChooseProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_project, parent, false));
    }

}
