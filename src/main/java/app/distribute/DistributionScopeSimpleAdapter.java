/*
 * Binds a list of DistributionScopeSimple items through BaseAdapter2, which receives the list in
 * the constructor, while createHolder inflates item_distribute_scope_simple against the parent
 * without attaching it and wraps the view in a DistributionScopeSimpleHolder.
 */
package app.distribute;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScopeSimple;
import com.torroren.business.manager.distribute.holder.DistributionScopeSimpleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class DistributionScopeSimpleAdapter extends BaseAdapter2<DistributionScopeSimple> {

    public DistributionScopeSimpleAdapter(List<DistributionScopeSimple> itemList) {
        super(itemList);
    }

    @Override
    public BaseViewHolder<DistributionScopeSimple> createHolder(ViewGroup parent, int viewType) {
        return new DistributionScopeSimpleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribute_scope_simple, parent, false));
    }

}
