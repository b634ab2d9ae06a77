/*
 * Shows a flat list of festivals by name, with each row inflated from item_festival_name and
 * wrapped in a FestivalNameHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Festival;
import com.torroren.business.manager.festival.holder.FestivalNameHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalNameAdapter extends BaseAdapter2<Festival> {

    public FestivalNameAdapter(List<Festival> festivals) {
        super(festivals);
    }

    @Override
    public BaseViewHolder<Festival> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_name, parent, false);
        return new FestivalNameHolder(view);
    }
}
