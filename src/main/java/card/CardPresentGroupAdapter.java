/*
 * Lists CardGroup items as CardPresentGroupHolder rows inflated from the item_card_select_group
 * layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardGroup;
import com.torroren.business.manager.card.holder.CardPresentGroupHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentGroupAdapter extends BaseAdapter2<CardGroup> {
    public CardPresentGroupAdapter(List<CardGroup> list) { super(list); }

    @Override
    public BaseViewHolder<CardGroup> createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching to parent, so inflate returns the row itself for
        // the holder to wrap.
        return new CardPresentGroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_select_group, parent, false));
    }
}
