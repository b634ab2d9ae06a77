/*
 * Adapter that shows ProjectCategory items. Each row is built as a ProjectCategoryHolder over a
 * freshly inflated item_choose_project_category view, and the adapter holds no state of its own
 * beyond the list passed to the base class.
 */
package category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectCategory;
import com.torroren.business.manager.tech.holder.ProjectCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 项目类别适配器
 **/
public class ProjectCategoryAdapter extends BaseAdapter2<ProjectCategory> {

    public ProjectCategoryAdapter(List<ProjectCategory> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<ProjectCategory> createHolder(ViewGroup parent, int viewType) {
        return new ProjectCategoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_project_category, parent, false));
    }
}
