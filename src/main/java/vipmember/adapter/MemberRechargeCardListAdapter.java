/*
 * Supplies rows for VipMemberCardList items from item_member_recharge_card_list, giving each
 * MemberRechargeCardListHolder this adapter's holderKey.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.vipmember.holder.MemberRechargeCardListHolder;

import java.util.List;

public class MemberRechargeCardListAdapter extends BaseAdapter2<VipMemberCardList> {
    /**
     * This value is read only when a holder is built, so changing it later does not reach rows
     * already created.
     */
    public String holderKey;

    public MemberRechargeCardListAdapter(List<VipMemberCardList> data, String holderKey) {
        super(data);
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<VipMemberCardList> createHolder(ViewGroup parent, int viewType) {
        // VipMemberCardListAdapter shows the same data type with another layout and no key.
        return new MemberRechargeCardListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_recharge_card_list, parent, false), holderKey
        );
    }
}
