/*
 * Supplies rows for VipMemberOperation items from item_vip_member_operation, passing holderType
 * and holderKey to each MemberOperationHolder; VipMemberOperationAdapter inflates the same layout
 * with a different holder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.vipmember.holder.MemberOperationHolder;

import java.util.List;

public class MemberOperationAdapter extends BaseAdapter2<VipMemberOperation> {
    /**
     * These public fields are read at holder creation, so they must hold their intended values
     * before rows are created.
     */
    public int holderType;
    public String holderKey;

    public MemberOperationAdapter(List<VipMemberOperation> data, int holderType, String holderKey) {
        super(data);
        this.holderType = holderType;
        this.holderKey = holderKey;
    }

    @Override
    public BaseViewHolder<VipMemberOperation> createHolder(ViewGroup parent, int viewType) {
        return new MemberOperationHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_vip_member_operation, parent, false)
                ,holderType, holderKey
        );
    }
}
