/*
 * Supplies item rows for a BaseListAdapter of VipMemberManager data, each inflated from
 * item_vip_member_list and bound by a VipMemberListHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.vipmember.holder.VipMemberListHolder;

import java.util.List;

public class VipMemberListAdapter extends BaseListAdapter<VipMemberManager> {
    public VipMemberListAdapter(List<VipMemberManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberManager> createItemHolder(ViewGroup parent, int viewType) {
        // VipMemberListAltAdapter and VipMemberListExtraAdapter build the same holder from the
        // same layout, so changes to either reach all three lists.
        return new VipMemberListHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vip_member_list, parent, false)
        );
    }
}
