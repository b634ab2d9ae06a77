/*
 * Supplies rows for CardNotConsume items, inflating item_member_not_consume (which
 * MemberNotConsumeAdapter also uses) and binding each through a CardNotConsumeHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardNotConsume;
import com.torroren.business.vipmember.holder.CardNotConsumeHolder;

import java.util.List;

public class CardNotConsumeAdapter extends BaseAdapter2<CardNotConsume> {
    public CardNotConsumeAdapter(List<CardNotConsume> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardNotConsume> createHolder(ViewGroup parent, int viewType) {
        // viewType is unused, so the list has a single kind of row.
        return new CardNotConsumeHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_not_consume, parent ,false)
        );
    }

}
