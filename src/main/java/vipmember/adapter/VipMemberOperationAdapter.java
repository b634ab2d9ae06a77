/*
 * Supplies item rows for a BaseListAdapter of VipMemberOperation data, inflating
 * item_vip_member_operation and binding each through a VipMemberOperationHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.vipmember.holder.VipMemberOperationHolder;

import java.util.List;

public class VipMemberOperationAdapter extends BaseListAdapter<VipMemberOperation> {
    public VipMemberOperationAdapter(List<VipMemberOperation> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<VipMemberOperation> createItemHolder(ViewGroup parent, int viewType) {
        // MemberOperationAdapter inflates the same layout with a different holder plus holderType
        // and holderKey; this adapter passes neither.
        return new VipMemberOperationHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_member_operation, parent, false)
        );
    }
}
