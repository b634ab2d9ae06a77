/*
 * Adapts CardManager items for a list, building every row as a CardManagerHolder over
 * item_card_list.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.manager.card.holder.CardManagerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardManagerAdapter extends BaseAdapter2<CardManager> {
    public CardManagerAdapter(List<CardManager> list) { super(list); }

    @Override
    public BaseViewHolder<CardManager> createHolder(ViewGroup parent, int viewType) {
        // CardManagerAltAdapter builds this same holder and layout, so a change to either one
        // affects both lists.
        return new CardManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list, parent, false));
    }
}
