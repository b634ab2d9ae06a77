/*
 * Supplies item rows for a BaseListAdapter of VipMemberManager data, using the same layout and
 * holder as VipMemberListAdapter, whose code this class matches.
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

public class VipMemberListExtraAdapter extends BaseListAdapter<VipMemberManager> {
    public VipMemberListExtraAdapter(List<VipMemberManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberManager> createItemHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every item row is a VipMemberListHolder over
        // item_vip_member_list.
        return new VipMemberListHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vip_member_list, parent,false)
                );
    }
}
