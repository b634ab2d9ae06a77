/*
 * Shows a list of DistributionActivity items, each row built from the item_distribute_product
 * layout and bound by a DistributionProductHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionActivity;
import com.torroren.business.manager.distribute.holder.DistributionProductHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class DistributionActivityAdapter extends BaseAdapter2<DistributionActivity> {

    public DistributionActivityAdapter(List<DistributionActivity> activities) {
        super(activities);
    }

    /**
     * Inflates with the parent's context and layout params but attachToRoot false, so the list
     * attaches the row itself; viewType is ignored, so every row shares one layout.
     */
    @Override
    public BaseViewHolder<DistributionActivity> createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionProductHolder(inflater.inflate(R.layout.item_distribute_product, parent, false));
    }

}
