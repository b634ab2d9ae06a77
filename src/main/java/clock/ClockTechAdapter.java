/*
 * Supplies ClockTech rows to a list, with BaseAdapter2 handling items and binding while this
 * subclass creates one holder per row.
 */
package clock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.home.clock.holder.ClockTechHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ClockTechAdapter extends BaseAdapter2<ClockTech> {
    public ClockTechAdapter(List<ClockTech> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ClockTech> createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the list itself adds the row.
        return new ClockTechHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_tech, parent, false));
    }
}
