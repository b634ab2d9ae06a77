/*
 * Supplies rows for a list of ClockTech items: the list goes to the BaseAdapter2 superclass, and
 * createHolder inflates item_clock_sequence for each new row and wraps it in a
 * ClockSequenceHolder.
 */
package app.adapter.clock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.bean.ClockTech;
import com.torroren.business.manager.set.holder.ClockSequenceHolder;

import java.util.List;

public class ClockSequenceAdapter extends BaseAdapter2<ClockTech> {

    public ClockSequenceAdapter(List<ClockTech> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<ClockTech> createHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // to the row but leaves attaching it to the list.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clock_sequence, viewGroup, false);
        return new ClockSequenceHolder(view);
    }

}
