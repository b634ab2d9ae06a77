/*
 * Lists ColorItem entries, each shown as a ColorSectionHolder over the item_color_section layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ColorItem;
import com.torroren.business.manager.card.holder.ColorSectionHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ColorSectionAdapter extends BaseAdapter2<ColorItem> {
    public ColorSectionAdapter(List<ColorItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ColorItem> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the view is inflated against parent without being attached to
        // it.
        return new ColorSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_section, parent, false));
    }
}
