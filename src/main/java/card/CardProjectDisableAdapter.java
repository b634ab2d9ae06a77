/*
 * Shows CardPresentDetail items as CardProjectDisableHolder rows with a mode, reusing the
 * item_card_present_inner_disable layout of CardPresentInnerDisableAdapter.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardProjectDisableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardProjectDisableAdapter extends BaseAdapter2<CardPresentDetail> {
    /**
     * Handed to each holder as it is created; reassigning it does not reach existing rows.
     */
    public int mode;

    public CardProjectDisableAdapter(List<CardPresentDetail> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // The layout is shared with CardPresentInnerDisableAdapter, but unlike that adapter, mode
        // is also passed in.
        return new CardProjectDisableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_inner_disable, parent, false), mode);
    }
}
