/*
 * Supplies rows for MemberRecord items from item_record, handing holderType and holderKey to each
 * RecordHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.vipmember.holder.RecordHolder;

import java.util.List;

public class RecordAdapter extends BaseAdapter2<MemberRecord> {
    /**
     * Both fields are read in createHolder, so set them before rows are created; holders built
     * earlier keep their values.
     */
    public int holderType;
    public String holderKey;

    public RecordAdapter(List<MemberRecord> data, int holderType, String holderKey) {
        super(data);
        this.holderType = holderType;
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<MemberRecord> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored.
        return new RecordHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false), holderType, holderKey);
    }

}
