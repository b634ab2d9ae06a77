/*
 * Supplies item rows for a BaseListAdapter of HealthLog data, inflating item_member_health_log and
 * giving each MemberHealthLogHolder this adapter's holderKey.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.HealthLog;
import com.torroren.business.vipmember.holder.MemberHealthLogHolder;

import java.util.List;

public class MemberHealthLogAdapter extends BaseListAdapter<HealthLog> {
    /**
     * This value is read when each holder is built; reassigning it leaves existing rows with the
     * old value.
     */
    public String holderKey;

    public MemberHealthLogAdapter(List<HealthLog> data, String holderKey) {
        super(data);
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<HealthLog> createItemHolder(ViewGroup parent, int viewType) {
        // HealthLogAdapter shows the same data with another layout.
        return new MemberHealthLogHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_health_log, parent, false)
                , holderKey
        );
    }
}
