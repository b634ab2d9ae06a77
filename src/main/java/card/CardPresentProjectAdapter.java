/*
 * Lists CardProject items, each shown as a CardPresentProjectHolder over the
 * item_card_select_project layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardProject;
import com.torroren.business.manager.card.holder.CardPresentProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentProjectAdapter extends BaseAdapter2<CardProject> {
    public CardPresentProjectAdapter(List<CardProject> list) { super(list); }

    @Override
    public BaseViewHolder<CardProject> createHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder type whatever viewType the list passes in.
        return new CardPresentProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_select_project, parent, false));
    }
}
