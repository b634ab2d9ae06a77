/*
 * Turns a list of plain strings into rows drawn by PopListHolder. BaseAdapter2 keeps the list, and
 * this subclass only creates holders.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import com.torroren.business.R;
import com.torroren.business.manager.product.holder.PopListHolder;

import java.util.List;

public class PopListAdapter extends BaseAdapter2<String> {
    public PopListAdapter(List<String> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        // The parent is given so the row's layout params resolve, and attachToRoot false leaves
        // attaching to the list.
        return new PopListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_double, parent, false));
    }
}
