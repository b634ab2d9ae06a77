/*
 * Lists CardPresentDetail items through CardDiscountInnerHolder rows and hands every new holder
 * the adapter's mode value.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardDiscountInnerHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardDiscountInnerAdapter extends BaseAdapter2<CardPresentDetail> {
    /**
     * Public and mutable, but read only when a holder is created, so a new value reaches rows
     * built afterwards, not rows already built.
     */
    public int mode;

    public CardDiscountInnerAdapter(List<CardPresentDetail> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // Every viewType yields the same holder and layout.
        return new CardDiscountInnerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_discount_inner, parent, false), mode);
    }
}
