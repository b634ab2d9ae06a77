/*
 * Shows a flat list of festival templates, with each row inflated from item_festival_template and
 * wrapped in a FestivalTemplateHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalTemplate;
import com.torroren.business.manager.festival.holder.FestivalTemplateHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class FestivalTemplateAdapter extends BaseAdapter2<FestivalTemplate> {

    public FestivalTemplateAdapter(List<FestivalTemplate> templates) {
        super(templates);
    }

    @Override
    public BaseViewHolder<FestivalTemplate> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival_template, parent, false);
        return new FestivalTemplateHolder(view);
    }
}
