/*
 * Supplies list rows for String data, inflating item_add_method_pop for each and binding it
 * through an AddVipMemberHolder.
 */
package vipmember.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import com.torroren.business.vipmember.holder.AddVipMemberHolder;

import java.util.List;

public class AddVipMemberAdapter extends BaseAdapter2<String> {

    public AddVipMemberAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every viewType yields the same holder.
        return new AddVipMemberHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_method_pop, parent,false)
        );
    }

}
