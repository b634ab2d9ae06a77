/*
 * Supplies list rows for String data, each inflated from item_add_method_pop (the layout
 * AddCardAdapter also uses) and bound through an AddDistributionHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.vipmember.holder.AddDistributionHolder;

import java.util.List;

public class AddDistributionAdapter extends BaseAdapter2<String> {
    public AddDistributionAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new AddDistributionHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_method_pop, parent, false)
        );
    }
}
