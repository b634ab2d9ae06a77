/*
 * Supplies rows for CardPresentDetail items from item_card_present_dialog_inner, passing this
 * adapter's holderType into each CardPresentDialogInnerHolder it creates.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.vipmember.holder.CardPresentDialogInnerHolder;

import java.util.List;

public class CardPresentDialogInnerAdapter extends BaseAdapter2<CardPresentDetail> {
    /**
     * This field is public and is read only when a holder is built, so reassigning it does not
     * change rows already created.
     */
    public int holderType;

    public CardPresentDialogInnerAdapter(List<CardPresentDetail> data, int holderType) {
        super(data);
        this.holderType = holderType;
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // CardContentDialogInnerAdapter uses the same inner layout, so edits to it reach both
        // lists; viewType is ignored here.
        return new CardPresentDialogInnerHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card_present_dialog_inner, parent, false)
                , holderType
        );
    }
}
