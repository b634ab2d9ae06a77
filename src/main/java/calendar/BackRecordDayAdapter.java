/*
 * Builds the day cells of the back-dated order calendar. BaseAdapter2 keeps the list, and this
 * class only turns each cell's layout into a BackRecordOrderDayHolder.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.BackRecordOrderDay;
import com.torroren.business.manager.order.holder.BackRecordOrderDayHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The day cells of the back-dated order calendar, one item_back_record_order_day per day.
 */
public class BackRecordDayAdapter extends BaseAdapter2<BackRecordOrderDay> {

    public BackRecordDayAdapter(List<BackRecordOrderDay> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<BackRecordOrderDay> createHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated with viewGroup for its layout params but not attached, so the
        // adapter's owner adds it. The view type i is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_back_record_order_day, viewGroup, false);
        return new BackRecordOrderDayHolder(view);
    }
}
