/*
 * Renders CardPresent items as CardPresentDisableHolder rows over item_card_present_disable,
 * handing each new holder both the mode and the enabled flag.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.manager.card.holder.CardPresentDisableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentDisableAdapter extends BaseAdapter2<CardPresent> {
    public int mode;
    /**
     * Like mode, read only inside createHolder, so flipping it after rows exist reaches only
     * holders created afterwards.
     */
    public boolean enabled;

    public CardPresentDisableAdapter(List<CardPresent> list, int mode, boolean enabled) {
        super(list);
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public BaseViewHolder<CardPresent> createHolder(ViewGroup parent, int viewType) {
        // The arguments go in the order view, mode, enabled, matching this holder's constructor.
        return new CardPresentDisableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_disable, parent, false), mode, enabled);
    }
}
