/*
 * Shows MemberRecord entries in rows inflated from item_shop_record, one RecordHolder per row; the
 * view type is ignored, so every row uses the same layout.
 */
package record;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.manager.record.holder.RecordHolder;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseViewHolder;

public class MemberRecordAdapter extends BaseListAdapter<MemberRecord> {

    public MemberRecordAdapter(List<MemberRecord> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MemberRecord> createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent's layout params apply and the list
        // attaches the row itself.
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_record, parent, false));
    }
}
