/*
 * Turns a list of GoodsStandard items into rows, each a CardGoodsStandardHolder over the
 * item_card_goods_standard layout.
 */
package card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.manager.card.holder.CardGoodsStandardHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class CardGoodsStandardAdapter extends BaseAdapter2<GoodsStandard> {
    public CardGoodsStandardAdapter(List<GoodsStandard> list) { super(list); }

    @Override
    public BaseViewHolder<GoodsStandard> createHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses one layout and one holder type, inflated
        // without attaching to parent.
        return new CardGoodsStandardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_goods_standard, parent, false));
    }
}
