/*
 * Supplies rows for CardPresentDetailSimple items from the item_card_present_dialog_inner layout,
 * which CardPresentDialogInnerAdapter also uses, and hands each CardContentDialogInnerHolder this
 * adapter's holderType.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.vipmember.holder.CardContentDialogInnerHolder;

import java.util.List;

public class CardContentDialogInnerAdapter extends BaseAdapter2<CardPresentDetailSimple> {
    /**
     * This field is public and mutable, and createHolder reads it. Set it before the rows it
     * should affect are created.
     */
    public int holderType;

    public CardContentDialogInnerAdapter(List<CardPresentDetailSimple> data, int holderType) {
        super(data);
        this.holderType = holderType;
    }

    @Override
    public BaseViewHolder<CardPresentDetailSimple> createHolder(ViewGroup parent, int viewType) {
        return new CardContentDialogInnerHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card_present_dialog_inner, parent, false)
                ,holderType
        );
    }
}
