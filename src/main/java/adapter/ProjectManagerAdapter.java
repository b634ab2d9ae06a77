/*
 * Supplies rows for ProjectManager items: the base adapter keeps the given list, and createHolder
 * inflates item_project_manager and wraps it in a ProjectManagerHolder that binds each item, so
 * this class only picks the layout.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.manager.project.holder.ProjectManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ProjectManagerAdapter extends BaseAdapter2<ProjectManager> {

    public ProjectManagerAdapter(List<ProjectManager> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ProjectManager> createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false keeps its layout params while the container stays in
        // charge of attaching the view.
        return new ProjectManagerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project_manager, parent, false));
    }

}
