/*
 * Binds DistributionCustomer items through BaseListAdapter, and each row inflates
 * item_distribute_team into a DistributionTeamHolder that is handed the adapter's mode.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.manager.distribute.holder.DistributionTeamHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionTeamAdapter extends BaseListAdapter<DistributionCustomer> {

    /**
     * Read each time a holder is created, so a change affects only holders made afterwards.
     */
    public int mode;

    public DistributionTeamAdapter(List<DistributionCustomer> itemList, int mode) {
        super(itemList);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<DistributionCustomer> createItemHolder(ViewGroup parent, int viewType) {
        return new DistributionTeamHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribute_team, parent, false), mode);
    }

}
