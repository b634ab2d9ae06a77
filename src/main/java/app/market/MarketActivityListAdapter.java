/*
 * Binds MarketList entries to rows inflated from item_activity_list, with each row held by an
 * ActivityListHolder that also receives the adapter's list type.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.market.holder.ActivityListHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseViewHolder;

public class MarketActivityListAdapter extends BaseListAdapter<MarketList> {

    /**
     * Passed to every holder when it is created, so changing it affects only holders created
     * afterwards.
     */
    public int listType;

    public MarketActivityListAdapter(List<MarketList> list, int listType) {
        super(list);
        this.listType = listType;
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        return new ActivityListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false), listType);
    }
}
