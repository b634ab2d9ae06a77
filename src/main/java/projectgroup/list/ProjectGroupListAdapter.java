/*
 * Lists MarketList entries for project groups, handing the data to BaseListAdapter and binding
 * each row through a LotteryListHolder.
 */
package projectgroup.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.lottery.holder.LotteryListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class ProjectGroupListAdapter extends BaseListAdapter<MarketList> {

    public ProjectGroupListAdapter(List<MarketList> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        // The lottery holder is reused here, inflated from item_project_group_list; viewType is
        // ignored, so every row uses this one layout.
        return new LotteryListHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_project_group_list, parent, false));
    }
}
