/*
 * Supplies rows for CardRechargeList items, inflating item_card_recharge_list for each and binding
 * it through a CardRechargeListHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardRechargeList;
import com.torroren.business.vipmember.holder.CardRechargeListHolder;

import java.util.List;

public class CardRechargeListAdapter extends BaseAdapter2<CardRechargeList> {
    public CardRechargeListAdapter(List<CardRechargeList> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardRechargeList> createHolder(ViewGroup parent, int viewType) {
        // CardCutListAdapter also uses this layout, so edits to it reach both lists. viewType is
        // ignored.
        return new CardRechargeListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_recharge_list, parent, false)
        );
    }
}
