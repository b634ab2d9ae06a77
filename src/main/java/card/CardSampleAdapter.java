/*
 * Lists CardSample items, each shown as a CardSampleHolder over the item_card_sample layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardSample;
import com.torroren.business.manager.card.holder.CardSampleHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardSampleAdapter extends BaseAdapter2<CardSample> {
    public CardSampleAdapter(List<CardSample> list) { super(list); }

    @Override
    public BaseViewHolder<CardSample> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is inflated the same way and left detached from
        // parent.
        return new CardSampleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_sample, parent, false));
    }
}
