/*
 * Turns a list of SelfSection entries into rows drawn by SelfHolder. The list is kept by
 * BaseAdapter2, and this subclass only inflates each row and wraps it.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.SelfSection;
import com.torroren.business.home.holder.SelfHolder;

import java.util.List;

public class SelfSectionAdapter extends BaseAdapter2<SelfSection> {

    public SelfSectionAdapter(List<SelfSection> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<SelfSection> createHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout params only; attachToRoot false leaves adding the row to
        // the list.
        return new SelfHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_section, parent, false));
    }
}
