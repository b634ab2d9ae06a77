/*
 * Supplies flat rows for ProjectTech items: the base adapter keeps the list, and each row is
 * item_project_tech inside a ProjectTechHolder; ProjectTechExpandableAdapter inflates the same
 * layout for its grouped rows.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.manager.project.holder.ProjectTechHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ProjectTechAdapter extends BaseAdapter2<ProjectTech> {

    public ProjectTechAdapter(List<ProjectTech> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<ProjectTech> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params come from the parent.
        return new ProjectTechHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project_tech, parent, false));
    }
}
