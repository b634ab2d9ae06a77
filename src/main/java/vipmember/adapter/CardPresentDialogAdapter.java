/*
 * Supplies rows for CardPresentSimple items, each inflated from item_card_present_dialog and bound
 * by a CardPresentDialogHolder; CardContentDialogAdapter inflates the same layout.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardPresentSimple;
import com.torroren.business.vipmember.holder.CardPresentDialogHolder;

import java.util.List;

public class CardPresentDialogAdapter extends BaseAdapter2<CardPresentSimple> {

    public CardPresentDialogAdapter(List<CardPresentSimple> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardPresentSimple> createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from parent without adding the
        // view to it.
        return new CardPresentDialogHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_card_present_dialog, parent, false)
        );
    }
}
