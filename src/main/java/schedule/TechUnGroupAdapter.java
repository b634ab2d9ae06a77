/*
 * Adapter over TechManager entries, with rows inflated from item_tech_ungroup and bound by
 * TechUnGroupHolder.
 */
package schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.schedule.holder.TechUnGroupHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TechUnGroupAdapter extends BaseAdapter2<TechManager> {

    public TechUnGroupAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_ungroup, parent, false);
        return new TechUnGroupHolder(view);
    }

    /**
     * Returns exactly the base count with no extra row, unlike TechGroupAdapter, which adds one.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
