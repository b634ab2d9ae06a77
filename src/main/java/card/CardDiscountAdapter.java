/*
 * Supplies CardPresent items to a list, showing each as a CardDiscountHolder built over the
 * item_card_discount layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.manager.card.holder.CardDiscountHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardDiscountAdapter extends BaseAdapter2<CardPresent> {
    public CardDiscountAdapter(List<CardPresent> list) { super(list); }

    @Override
    public BaseViewHolder<CardPresent> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder kind; passing false makes inflate
        // return the row view itself instead of attaching it to parent.
        return new CardDiscountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_discount, parent, false));
    }
}
