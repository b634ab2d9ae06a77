/*
 * Supplies item rows for a BaseListAdapter of MemberRecord data, inflating item_member_record and
 * binding each through a MemberRecordHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.vipmember.holder.MemberRecordHolder;

import java.util.List;

public class MemberRecordAdapter extends BaseListAdapter<MemberRecord> {
    public MemberRecordAdapter(List<MemberRecord> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MemberRecord> createItemHolder(ViewGroup parent, int viewType) {
        // RecordAdapter shows the same MemberRecord type with item_record and extra holder
        // settings.
        return new MemberRecordHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_record, parent, false)
        );
    }
}
