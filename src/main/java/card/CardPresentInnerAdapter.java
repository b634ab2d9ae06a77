/*
 * Shows CardPresentDetail items as CardPresentInnerHolder rows over item_card_present_inner and
 * passes mode to each holder.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardPresentInnerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentInnerAdapter extends BaseAdapter2<CardPresentDetail> {
    /**
     * Read only when a holder is created; later changes reach only newly built rows.
     */
    public int mode;

    public CardPresentInnerAdapter(List<CardPresentDetail> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // CardProjectAdapter inflates this same layout with a different holder, so layout edits
        // change both lists.
        return new CardPresentInnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_inner, parent, false), mode);
    }
}
