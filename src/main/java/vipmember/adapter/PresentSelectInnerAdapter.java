/*
 * Supplies rows for CardPresentDetail items, inflating item_present_select_inner and binding each
 * through a PresentSelectInnerHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.vipmember.holder.PresentSelectInnerHolder;

import java.util.List;

public class PresentSelectInnerAdapter extends BaseAdapter2<CardPresentDetail> {
    public PresentSelectInnerAdapter(List<CardPresentDetail> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardPresentDetail> createHolder(ViewGroup parent, int viewType) {
        // CardPresentDialogInnerAdapter takes the same item type but uses another layout and
        // passes a holderType; this adapter passes nothing extra.
        return new PresentSelectInnerHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_present_select_inner, parent, false)
        );
    }
}
