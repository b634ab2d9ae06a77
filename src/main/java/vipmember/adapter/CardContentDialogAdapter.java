/*
 * Supplies rows for a list of CardContent, each inflated from item_card_present_dialog (the layout
 * CardPresentDialogAdapter also uses) and bound by a CardContentDialogHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardContent;
import com.torroren.business.vipmember.holder.CardContentDialogHolder;

import java.util.List;

public class CardContentDialogAdapter extends BaseAdapter2<CardContent> {
    public CardContentDialogAdapter(List<CardContent> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardContent> createHolder(ViewGroup parent, int viewType) {
        // Both adapters inflate this layout, so changes to it affect the rows of both.
        return new CardContentDialogHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_present_dialog, parent,false)
        );
    }
}
