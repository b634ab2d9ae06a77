/*
 * Supplies ClockCategory rows to a list; BaseAdapter2 holds the items and drives binding, and this
 * subclass only creates each row's holder.
 */
package clock;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.ClockCategory;
import com.torroren.business.home.clock.holder.ClockCategoryHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ClockCategoryAdapter extends BaseAdapter2<ClockCategory> {
    public ClockCategoryAdapter(List<ClockCategory> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<ClockCategory> createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row parent-based layout params
        // while the list attaches it itself.
        return new ClockCategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_category, parent, false));
    }
}
