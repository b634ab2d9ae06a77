/*
 * Supplies rows for CardShop items, each inflated from item_card_shop and bound by a
 * CardShopHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardShop;
import com.torroren.business.vipmember.holder.CardShopHolder;

import java.util.List;

public class CardShopAdapter extends BaseAdapter2<CardShop> {
    public CardShopAdapter(List<CardShop> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardShop> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and attachToRoot false means the view is not added to parent here.
        return new CardShopHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card_shop, parent,false)
        );
    }
}
