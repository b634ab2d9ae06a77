/*
 * Shows a flat list of sections, with each row inflated from item_multi_section and wrapped in a
 * SectionHolder.
 */
package campaign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Section;
import com.torroren.business.manager.festival.holder.SectionHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SectionAdapter extends BaseAdapter2<Section> {

    public SectionAdapter(List<Section> sections) {
        super(sections);
    }

    @Override
    public BaseViewHolder<Section> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_section, parent, false);
        return new SectionHolder(view);
    }
}
