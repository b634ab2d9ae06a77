/*
 * Displays DistributionMemberApply entries on the section-list base adapter, inflating each item
 * row from item_distribute_customer_apply and binding it with a DistributionCustomerApplyHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMemberApply;
import com.torroren.business.manager.distribute.holder.DistributionCustomerApplyHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionCustomerApplyAdapter extends BaseListAdapter<DistributionMemberApply> {

    public DistributionCustomerApplyAdapter(List<DistributionMemberApply> applies) {
        super(applies);
    }

    /**
     * Every item uses this one layout regardless of viewType; the inflated view is not attached
     * here, so attaching is left to the list once the holder is returned.
     */
    @Override
    public BaseViewHolder<DistributionMemberApply> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionCustomerApplyHolder(inflater.inflate(R.layout.item_distribute_customer_apply, parent, false));
    }

}
