/*
 * Feeds DistributionCustomer records to a BaseListAdapter, which keeps the list. This class only
 * supplies the row holder, inflated from item_distribute_member.
 */
package distributeadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.manager.distribute.holder.DistributionMemberHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * Lists promoters, with each row bound by DistributionMemberHolder.
 */
public class DistributionMemberAdapter extends BaseListAdapter<DistributionCustomer> {

    public DistributionMemberAdapter(List<DistributionCustomer> members) {
        super(members);
    }

    @Override
    public BaseViewHolder<DistributionCustomer> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the list attaches the row itself, and the parent is passed only
        // so the layout's parameters resolve.
        return new DistributionMemberHolder(inflater.inflate(R.layout.item_distribute_member, parent, false));
    }

}
