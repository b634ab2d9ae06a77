/*
 * Lists PresentMonth items, each shown as a CardPresentMonthHolder over the
 * item_card_present_month layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.PresentMonth;
import com.torroren.business.manager.card.holder.CardPresentMonthHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentMonthAdapter extends BaseAdapter2<PresentMonth> {
    public CardPresentMonthAdapter(List<PresentMonth> list) { super(list); }

    @Override
    public BaseViewHolder<PresentMonth> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and the row is inflated against parent without being attached to
        // it.
        return new CardPresentMonthHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_present_month, parent, false));
    }
}
