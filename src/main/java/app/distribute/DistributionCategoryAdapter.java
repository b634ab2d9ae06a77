/*
 * Lists DistributionCategory entries, each shown through a DistributionCategoryHolder over the
 * item_choose_project_category layout.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCategory;
import com.torroren.business.manager.distribute.holder.DistributionCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class DistributionCategoryAdapter extends BaseAdapter2<DistributionCategory> {

    public DistributionCategoryAdapter(List<DistributionCategory> categories) {
        super(categories);
    }

    /**
     * Every row is inflated from the same layout whatever its viewType, against the parent but not
     * attached to it, so attaching is left to the list; the holder then binds the category.
     */
    @Override
    public BaseViewHolder<DistributionCategory> createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionCategoryHolder(inflater.inflate(R.layout.item_choose_project_category, parent, false));
    }


}
