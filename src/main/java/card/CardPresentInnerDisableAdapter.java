/*
 * Shows CardPresentDetail items as CardPresentInnerDisableHolder rows over
 * item_card_present_inner_disable, with no mode argument.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardPresentInnerDisableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentInnerDisableAdapter extends BaseAdapter2<CardPresentDetail> {
    public CardPresentInnerDisableAdapter(List<CardPresentDetail> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // CardProjectDisableAdapter inflates this same layout, so edits to it change the rows of
        // both adapters.
        return new CardPresentInnerDisableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_inner_disable, parent, false));
    }
}
