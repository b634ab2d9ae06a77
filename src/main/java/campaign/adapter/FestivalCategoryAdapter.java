/*
 * Shows a flat list of festival categories, with each row inflated from item_festival_category and
 * wrapped in a FestivalCategoryHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalCategoryList;
import com.torroren.business.manager.festival.holder.FestivalCategoryHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalCategoryAdapter extends BaseAdapter2<FestivalCategoryList> {

    public FestivalCategoryAdapter(List<FestivalCategoryList> categories) {
        super(categories);
    }

    @Override
    public BaseViewHolder<FestivalCategoryList> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_category, parent, false);
        return new FestivalCategoryHolder(view);
    }
}
