/*
 * Supplies rows for MemberNotConsume items, inflating item_member_not_consume (also used by
 * CardNotConsumeAdapter) and binding each through a MemberNotConsumeHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.MemberNotConsume;
import com.torroren.business.vipmember.holder.MemberNotConsumeHolder;

import java.util.List;

public class MemberNotConsumeAdapter extends BaseAdapter2<MemberNotConsume> {
    public MemberNotConsumeAdapter(List<MemberNotConsume> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<MemberNotConsume> createHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the view parent's layout params without adding it to parent;
        // viewType is unused.
        return new MemberNotConsumeHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_member_not_consume, parent ,false)
        );
    }

}
