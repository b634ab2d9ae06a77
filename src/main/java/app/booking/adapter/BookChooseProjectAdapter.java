/*
 * Shows ProjectManager items as rows from item_choose_project, each held by a ChooseProjectHolder.
 * ChooseProjectAdapter builds the same layout and holder type, so a change to either the layout or
 * the holder shows in both lists.
 */
package app.booking.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.home.room.holder.ChooseProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class BookChooseProjectAdapter extends BaseAdapter2<ProjectManager> {

    public BookChooseProjectAdapter(List<ProjectManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        return new ChooseProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_project, parent, false));
    }

}
