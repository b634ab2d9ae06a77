/*
 * Shows plain strings as rows, each a PopListHolder inflated from item_pop_list, with the list
 * given to BaseAdapter2.
 */
package product.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.manager.product.holder.PopListHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class PopListAdapter extends BaseAdapter2<String> {

    public PopListAdapter(List<String> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // Inflates against parent for layout params without attaching the view.
        return new PopListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_list, parent, false));
    }
}
