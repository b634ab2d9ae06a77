/*
 * Supplies TechManager rows to a list; BaseAdapter2 holds the items and binding, and this subclass
 * only builds a holder from item_clock_manager.
 */
package clock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.clock.holder.ClockManagerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ClockManagerAdapter extends BaseAdapter2<TechManager> {
    public ClockManagerAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder.
        return new ClockManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_manager, parent, false));
    }
}
