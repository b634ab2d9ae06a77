/*
 * Supplies item rows for MarketList entries to BaseListAdapter, which holds the list. Every row,
 * whatever its viewType, is inflated from item_project_group_list without attaching it to the
 * parent and is bound by ProjectGroupListHolder.
 */
package projectgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.projectgroup.holder.ProjectGroupListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class ProjectGroupListAdapter extends BaseListAdapter<MarketList> {

    public ProjectGroupListAdapter(List<MarketList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_group_list, parent, false);
        return new ProjectGroupListHolder(view);
    }
}
