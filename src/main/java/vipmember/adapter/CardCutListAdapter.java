/*
 * Supplies rows for CardCutList items by reusing the item_card_recharge_list layout of
 * CardRechargeListAdapter, binding each through a CardCutListHolder given holderType.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardCutList;
import com.torroren.business.vipmember.holder.CardCutListHolder;

import java.util.List;

public class CardCutListAdapter extends BaseAdapter2<CardCutList> {
    /**
     * This value is read each time a holder is created; holders already built keep the value they
     * received.
     */
    public int holderType;

    public CardCutListAdapter(List<CardCutList> data, int holderType) {
        super(data);
        this.holderType = holderType;
    }

    @Override
    public BaseViewHolder<CardCutList> createHolder(ViewGroup parent, int viewType) {
        return new CardCutListHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_recharge_list, parent ,false), holderType
        );
    }
}
