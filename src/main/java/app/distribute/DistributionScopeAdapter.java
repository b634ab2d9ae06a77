/*
 * Displays DistributionScope entries on the section-list base adapter, inflating
 * item_distribute_scope for each item and binding it with a DistributionScopeHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.manager.distribute.holder.DistributionScopeHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class DistributionScopeAdapter extends BaseListAdapter<DistributionScope> {

    public DistributionScopeAdapter(List<DistributionScope> scopes) {
        super(scopes);
    }

    /**
     * Uses the parent's context and layout params but leaves attaching the row to the list
     * (attachToRoot false); one layout serves every viewType.
     */
    @Override
    public BaseViewHolder<DistributionScope> createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DistributionScopeHolder(inflater.inflate(R.layout.item_distribute_scope, parent, false));
    }

}
