/*
 * Shows a flat list of festivals, with each row inflated from item_festival_list and wrapped in a
 * FestivalListHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Festival;
import com.torroren.business.manager.festival.holder.FestivalListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalListAdapter extends BaseAdapter2<Festival> {

    public FestivalListAdapter(List<Festival> festivals) {
        super(festivals);
    }

    @Override
    public BaseViewHolder<Festival> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_list, parent, false);
        return new FestivalListHolder(view);
    }
}
