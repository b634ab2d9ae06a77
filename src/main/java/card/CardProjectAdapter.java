/*
 * Shows CardPresentDetail items as CardProjectHolder rows with a mode, reusing the
 * item_card_present_inner layout that CardPresentInnerAdapter also inflates.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardProjectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardProjectAdapter extends BaseAdapter2<CardPresentDetail> {
    /**
     * Read only at holder creation, so changing it affects only rows built later.
     */
    public int mode;

    public CardProjectAdapter(List<CardPresentDetail> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // Only the holder class differs from CardPresentInnerAdapter, so layout changes show up in
        // both lists.
        return new CardProjectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_inner, parent, false), mode);
    }
}
