/*
 * Supplies list rows for String data, each row inflated from the item_add_method_pop layout and
 * bound through an AddCardHolder that also receives this adapter's holderType.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.vipmember.holder.AddCardHolder;

import java.util.List;

public class AddCardAdapter extends BaseAdapter2<String> {
    /**
     * This value is read each time a holder is created, so changing it affects only rows created
     * afterwards.
     */
    public int holderType;
    public AddCardAdapter(List<String> data, int holderType) {
        super(data);
        this.holderType = holderType;
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        return new AddCardHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_method_pop, parent, false), holderType);
    }
}
