package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechCategory;
import com.torroren.business.manager.project.holder.ProjectTechCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Adapter over TechCategory items, each shown by a ProjectTechCategoryHolder using
 * item_choose_project_category.
 */
public class TechCategoryAdapter extends BaseAdapter2<TechCategory> {

    public TechCategoryAdapter(List<TechCategory> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<TechCategory> createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so parent only lends layout params and the list
        // attaches the row.
        return new ProjectTechCategoryHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_project_category, parent, false));
    }
}
