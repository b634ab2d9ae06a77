/*
 * Adapter that shows ProjectCategory items as TechProjectCategoryHolder rows; it inflates the same
 * item_choose_project_category layout as ProjectCategoryAdapter and differs from it only in the
 * holder class that binds each item.
 */
package category;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectCategory;
import com.torroren.business.manager.tech.holder.TechProjectCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 技师项目类别适配器
 **/
public class TechProjectCategoryAdapter extends BaseAdapter2<ProjectCategory> {

    public TechProjectCategoryAdapter(List<ProjectCategory> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<ProjectCategory> createHolder(ViewGroup parent, int viewType) {
        return new TechProjectCategoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_project_category, parent, false));
    }
}
