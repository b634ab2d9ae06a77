/*
 * Adapts LorneRioList records to rows, creating a LeaveListHolder from the item_ask_leave_list
 * layout for each holder requested.
 */
package app.lornerio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioList;
import com.torroren.business.manager.lornerio.holder.LeaveListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class LeaveListAdapter extends BaseListAdapter<LorneRioList> {

    public LeaveListAdapter(List<LorneRioList> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder<LorneRioList> createItemHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row is returned unattached, yet the parent's layout params
        // still apply to it.
        return new LeaveListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_leave_list, parent, false));
    }
}
