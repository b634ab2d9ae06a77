/*
 * Displays DistributionCustomer records on the section-list base adapter, building each item row
 * from item_distribute_customer and binding it with a DistributionCustomerHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;
import com.torroren.business.manager.distribute.holder.DistributionCustomerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionCustomerAdapter extends BaseListAdapter<DistributionCustomer> {

    public DistributionCustomerAdapter(List<DistributionCustomer> customers) {
        super(customers);
    }

    /**
     * Inflates with attachToRoot false, so the row takes the parent's layout params while the list
     * does the attaching; viewType is not consulted, so every customer gets the same layout.
     */
    @Override
    public BaseViewHolder<DistributionCustomer> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionCustomerHolder(inflater.inflate(R.layout.item_distribute_customer, parent, false));
    }

}
