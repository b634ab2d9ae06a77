/*
 * Renders DistributionOrder records on the section-list base adapter, one item row per order from
 * item_distribute_order, bound through a DistributionOrderHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionOrder;
import com.torroren.business.manager.distribute.holder.DistributionOrderHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionOrderAdapter extends BaseListAdapter<DistributionOrder> {

    public DistributionOrderAdapter(List<DistributionOrder> orders) {
        super(orders);
    }

    /**
     * The parent supplies only context and layout params (attachToRoot false); viewType is
     * ignored, so all orders share one row layout.
     */
    @Override
    public BaseViewHolder<DistributionOrder> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionOrderHolder(inflater.inflate(R.layout.item_distribute_order, parent, false));
    }

}
