/*
 * Feeds CardPresent items to list rows, each built as a CardDiscountDisableHolder over the
 * item_card_discount_disable layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.manager.card.holder.CardDiscountDisableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardDiscountDisableAdapter extends BaseAdapter2<CardPresent> {
    public CardDiscountDisableAdapter(List<CardPresent> list) { super(list); }

    @Override
    public BaseViewHolder<CardPresent> createHolder(ViewGroup parent, int viewType) {
        // parent only lends its Context and layout params here; with attachToRoot false, inflate
        // leaves adding the view to the list to the caller.
        return new CardDiscountDisableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_discount_disable, parent, false));
    }
}
