/*
 * Renders CardList entries as item_recharge_card_list rows through CardSelectListHolder, passing
 * each holder the adapter's current selectable flag.
 */
package app.card.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardList;
import com.torroren.business.manager.activitycard.holder.CardSelectListHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardSelectAdapter extends BaseAdapter2<CardList> {

    /**
     * Read only inside createHolder, so each holder keeps the value it was built with; changing
     * this field later affects only holders created afterwards, not rows already bound.
     */
    public boolean selectable;

    public CardSelectAdapter(List<CardList> list, boolean selectable) {
        super(list);
        this.selectable = selectable;
    }

    @Override
    public BaseViewHolder<CardList> createHolder(ViewGroup parent, int viewType) {
        return new CardSelectListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_card_list, parent, false), selectable);
    }

}
