/*
 * Shows a flat list of festival navigation entries, with each row inflated from item_festival_type
 * and wrapped in a FestivalNavigationHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalNavigation;
import com.torroren.business.manager.festival.holder.FestivalNavigationHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalNavigationAdapter extends BaseAdapter2<FestivalNavigation> {

    public FestivalNavigationAdapter(List<FestivalNavigation> navigations) {
        super(navigations);
    }

    @Override
    public BaseViewHolder<FestivalNavigation> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_type, parent, false);
        return new FestivalNavigationHolder(view);
    }
}
