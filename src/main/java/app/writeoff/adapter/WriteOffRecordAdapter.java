/*
 * Shows write-off records through BaseListAdapter, with item rows built as WriteOffRecordHolder
 * from the record layout. WriteOffRecordBaseAdapter pairs the same layout and holder with
 * BaseAdapter2 instead, so a change to the row affects both lists.
 */
package app.writeoff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.manager.writeoff.holder.WriteOffRecordHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class WriteOffRecordAdapter extends BaseListAdapter<WriteOffRecord> {

    public WriteOffRecordAdapter(List<WriteOffRecord> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<WriteOffRecord> createItemHolder(ViewGroup viewGroup, int i) {
        // The item view type i is not consulted; every item row gets the same holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_write_off_record, viewGroup, false);
        return new WriteOffRecordHolder(view);
    }

}
