/*
 * Shows write-off records through BaseAdapter2 using the same record layout and
 * WriteOffRecordHolder as WriteOffRecordAdapter, which builds on BaseListAdapter; only the base
 * class and its holder hook differ.
 */
package app.writeoff.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.manager.writeoff.holder.WriteOffRecordHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class WriteOffRecordBaseAdapter extends BaseAdapter2<WriteOffRecord> {

    public WriteOffRecordBaseAdapter(List<WriteOffRecord> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<WriteOffRecord> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so the list has one row type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_off_record, parent, false);
        return new WriteOffRecordHolder(view);
    }

}
