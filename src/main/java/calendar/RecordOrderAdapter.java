/*
 * Builds the time cells of the back-dated order screen. BaseAdapter2 keeps the TimeItem list, and
 * each cell becomes a RecordOrderHolder.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TimeItem;
import com.torroren.business.manager.order.holder.RecordOrderHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * The time cells of the back-dated order screen, one item_record_order per time.
 */
public class RecordOrderAdapter extends BaseAdapter2<TimeItem> {

    public RecordOrderAdapter(List<TimeItem> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TimeItem> createHolder(ViewGroup viewGroup, int i) {
        // The layout is inflated against viewGroup without attaching it. The view type i is not
        // used, so every cell shares one holder type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record_order, viewGroup, false);
        return new RecordOrderHolder(view);
    }
}
