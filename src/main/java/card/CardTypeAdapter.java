/*
 * Lists CardType items, each shown as a CardTypeHolder over the item_card_type layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardType;
import com.torroren.business.manager.card.holder.CardTypeHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardTypeAdapter extends BaseAdapter2<CardType> {
    public CardTypeAdapter(List<CardType> list) { super(list); }

    @Override
    public BaseViewHolder<CardType> createHolder(ViewGroup parent, int viewType) {
        // One holder type for all rows; viewType plays no part.
        return new CardTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type, parent, false));
    }
}
