package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.vipmember.holder.PresentSelectHolder;

import java.util.List;

/**
 * The gift groups of a card to choose from; each row lists its choices in an inner list.
 */
public class PresentAdapter extends BaseAdapter2<CardPresent> {
    public PresentAdapter(List<CardPresent> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<CardPresent> createHolder(ViewGroup parent, int viewType) {
        return new PresentSelectHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_present_select, parent, false)
        );
    }
}
