/*
 * Lists CardManager items, but through CardSampleInnerHolder over item_card_sample_inner rather
 * than the CardManagerHolder the other CardManager adapters use.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.manager.card.holder.CardSampleInnerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardSampleInnerAdapter extends BaseAdapter2<CardManager> {
    public CardSampleInnerAdapter(List<CardManager> list) { super(list); }

    @Override
    public BaseViewHolder<CardManager> createHolder(ViewGroup parent, int viewType) {
        // Every viewType leads to this one holder and layout.
        return new CardSampleInnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_sample_inner, parent, false));
    }
}
