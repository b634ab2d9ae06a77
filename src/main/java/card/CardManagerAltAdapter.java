/*
 * Builds CardManager rows the same way CardManagerAdapter does, but on BaseListAdapter, whose
 * createItemHolder hook takes the place of createHolder.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.manager.card.holder.CardManagerHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

public class CardManagerAltAdapter extends BaseListAdapter<CardManager> {

    public CardManagerAltAdapter(List<CardManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CardManager> createItemHolder(ViewGroup parent, int viewType) {
        // Same holder and item_card_list layout as CardManagerAdapter; viewType is ignored here as
        // well.
        return new CardManagerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_list, parent, false));
    }
}
