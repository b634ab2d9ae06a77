/*
 * Adapter over TechManager entries, with rows inflated from item_tech_group and bound by
 * TechGroupHolder. It reports one row more than the base count.
 */
package schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.schedule.holder.TechGroupHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class TechGroupAdapter extends BaseAdapter2<TechManager> {

    public TechGroupAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tech_group, parent, false);
        return new TechGroupHolder(view);
    }

    /**
     * Adds one row beyond the base count. For example, 3 managers report 4 rows, so one row has no
     * matching list element.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }
}
