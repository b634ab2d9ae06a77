/*
 * Supplies BaseListAdapter with rows for MarketList entries, each built from
 * item_activity_card_list and wrapped in an ActivityCardListHolder, whatever viewType is passed.
 */
package app.card.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MarketList;
import com.torroren.business.manager.activitycard.holder.ActivityCardListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class ActivityCardListAdapter extends BaseListAdapter<MarketList> {

    public ActivityCardListAdapter(List<MarketList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<MarketList> createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row root layout params sized
        // for parent, but leaves it detached so the holder's view can be added later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_card_list, parent, false);
        return new ActivityCardListHolder(view);
    }

}
