/*
 * Supplies rows for VipMemberCardList items, inflating item_vip_member_card_list and binding each
 * through a VipMemberCardListHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.vipmember.holder.VipMemberCardListHolder;

import java.util.List;

public class VipMemberCardListAdapter extends BaseAdapter2<VipMemberCardList> {

    public VipMemberCardListAdapter(List<VipMemberCardList> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberCardList> createHolder(ViewGroup parent, int viewType) {
        // MemberRechargeCardListAdapter shows the same data type with its own layout and a
        // holderKey; this adapter passes no settings.
        return new VipMemberCardListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_member_card_list, parent, false)
        );
    }
}
