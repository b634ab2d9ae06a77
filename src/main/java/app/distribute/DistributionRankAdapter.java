/*
 * Shows DistributionRankTech results as rows built from item_distribute_rank, each bound by a
 * DistributionRankHolder on top of BaseAdapter2.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionRankTech;
import com.torroren.business.manager.distribute.holder.DistributionRankHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class DistributionRankAdapter extends BaseAdapter2<DistributionRankTech> {

    public DistributionRankAdapter(List<DistributionRankTech> results) {
        super(results);
    }

    /**
     * Each row is inflated without being attached to the parent, which only supplies context and
     * layout params; viewType plays no part, so all rows look alike.
     */
    @Override
    public BaseViewHolder<DistributionRankTech> createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionRankHolder(inflater.inflate(R.layout.item_distribute_rank, parent, false));
    }

}
