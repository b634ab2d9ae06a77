/*
 * Renders CardPresent items as CardPresentHolder rows over item_card_present, giving each holder
 * the adapter's mode when it is created.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.manager.card.holder.CardPresentHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentAdapter extends BaseAdapter2<CardPresent> {
    /**
     * Passed into each holder at creation, so reassigning it later leaves holders already made
     * unchanged.
     */
    public int mode;

    public CardPresentAdapter(List<CardPresent> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresent> createHolder(ViewGroup parent, int viewType) {
        // viewType plays no part; every row gets this holder.
        return new CardPresentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present, parent, false), mode);
    }
}
