/*
 * Supplies rows for a list of ProjectManager items: the list goes to BaseAdapter2, and
 * createHolder inflates item_project_list and wraps it in a ProjectListHolder.
 */
package app.project.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.manager.selectproject.holder.ProjectListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ProjectListAdapter extends BaseAdapter2<ProjectManager> {

    public ProjectListAdapter(List<ProjectManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attach false gives the row its layout params but leaves
        // attaching to the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_project_list, viewGroup, false);
        return new ProjectListHolder(view);
    }
}
