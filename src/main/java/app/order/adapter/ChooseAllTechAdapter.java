/*
 * Turns a list of TechManager entries into rows drawn by ChooseAllTechHolder. BaseAdapter2 keeps
 * the list, and this subclass only inflates and wraps each row.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.holder.ChooseAllTechHolder;

import java.util.List;

public class ChooseAllTechAdapter extends BaseAdapter2<TechManager> {

    public ChooseAllTechAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params, and attachToRoot false
        // leaves placing it to the list.
        return new ChooseAllTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_all_tech, parent, false));
    }
}
