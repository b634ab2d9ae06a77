/*
 * Turns LorneRioTech items into rows, giving each new holder a view inflated from
 * item_ask_leave_manager.
 */
package app.lornerio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.manager.lornerio.holder.LeaveManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class LeaveManagerAdapter extends BaseAdapter2<LorneRioTech> {

    public LeaveManagerAdapter(List<LorneRioTech> items) {
        super(items);
    }

    @Override
    public BaseViewHolder<LorneRioTech> createHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation, and attachToRoot is false so the row is
        // returned unattached.
        return new LeaveManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_leave_manager, parent, false));
    }
}
