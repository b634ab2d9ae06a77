/*
 * Shows CardPresentDetail items in rows built as CardDiscountInnerDisableHolder; unlike the inner
 * discount adapter, it passes no mode.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.manager.card.holder.CardDiscountInnerDisableHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardDiscountInnerDisableAdapter extends BaseAdapter2<CardPresentDetail> {

    public CardDiscountInnerDisableAdapter(List<CardPresentDetail> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but left detached, and the new
        // holder receives that detached row.
        return new CardDiscountInnerDisableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_discount_inner_disable, parent, false));
    }
}
