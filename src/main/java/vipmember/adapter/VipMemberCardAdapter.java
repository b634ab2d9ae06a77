/*
 * Supplies rows for VipMemberCard items, inflating item_vip_member_card and binding each through a
 * VipMemberCardHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.VipMemberCard;
import com.torroren.business.vipmember.holder.VipMemberCardHolder;

import java.util.List;

public class VipMemberCardAdapter extends BaseAdapter2<VipMemberCard> {
    public VipMemberCardAdapter(List<VipMemberCard> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberCard> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and attachToRoot false applies parent's layout params without
        // adding the view to parent.
        return new VipMemberCardHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_member_card, parent, false)
        );
    }
}
