/*
 * Binds DistributionTech items through BaseListAdapter, which is given the list in the
 * constructor, and each row inflates item_distribute_tech without attaching it and wraps it in a
 * DistributionTechHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionTech;
import com.torroren.business.manager.distribute.holder.DistributionTechHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionTechAdapter extends BaseListAdapter<DistributionTech> {

    public DistributionTechAdapter(List<DistributionTech> itemList) {
        super(itemList);
    }

    @Override
    public BaseViewHolder<DistributionTech> createItemHolder(ViewGroup parent, int viewType) {
        return new DistributionTechHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribute_tech, parent, false));
    }

}
