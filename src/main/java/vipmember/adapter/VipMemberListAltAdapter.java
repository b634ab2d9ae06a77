/*
 * Supplies rows for VipMemberManager items through BaseAdapter2 rather than BaseListAdapter, using
 * the same item_vip_member_list layout and VipMemberListHolder as VipMemberListAdapter.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.vipmember.holder.VipMemberListHolder;

import java.util.List;

public class VipMemberListAltAdapter extends BaseAdapter2<VipMemberManager> {
    public VipMemberListAltAdapter(List<VipMemberManager> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberManager> createHolder(ViewGroup parent, int viewType) {
        // The holder is shared, so edits to VipMemberListHolder also change this list; viewType is
        // not read.
        return new VipMemberListHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vip_member_list, parent, false)
        );
    }
}
