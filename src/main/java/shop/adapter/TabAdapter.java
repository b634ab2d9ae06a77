/*
 * Shows Tab items as rows, each a TabHolder inflated from item_tab, with the list given to
 * BaseAdapter2.
 */
package shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.Tab;
import com.torroren.business.common.holder.TabHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class TabAdapter extends BaseAdapter2<Tab> {

    public TabAdapter(List<Tab> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<Tab> createHolder(ViewGroup parent, int viewType) {
        // parent supplies layout params; false leaves attaching the row to the caller.
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }
}
