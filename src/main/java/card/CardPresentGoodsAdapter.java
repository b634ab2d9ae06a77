/*
 * Lists CardGoods items as CardPresentGoodsHolder rows inflated from the item_card_select_goods
 * layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.manager.card.holder.CardPresentGoodsHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardPresentGoodsAdapter extends BaseAdapter2<CardGoods> {
    public CardPresentGoodsAdapter(List<CardGoods> list) { super(list); }

    @Override
    public BaseViewHolder<CardGoods> createHolder(ViewGroup parent, int viewType) {
        // One holder type per adapter: viewType has no say in which view or holder is built, and
        // the view is not attached to parent.
        return new CardPresentGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_select_goods, parent, false));
    }
}
