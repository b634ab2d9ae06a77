/*
 * Renders the whole TechManager list as one body row: the count is pinned to one, and that row's
 * holder receives the complete list and this adapter instead of a single item.
 */
package clock;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.clock.holder.ClockManagerBodyHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ClockManagerBodyAdapter extends BaseAdapter2<TechManager> {
    public ClockManagerBodyAdapter(List<TechManager> list) {
        super(list);
    }

    @Override
    public BaseViewHolder<TechManager> createHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_ attributes have no parent to be resolved
        // against, unlike the sibling adapters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_manager_body, null);
        return new ClockManagerBodyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindWithExtra gets all items plus the adapter, so the holder decides how to lay out the
        // list.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindWithExtra(this.items, position, this);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one even for an empty list, so the body row always shows.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Since the count is one, position is always 0 here, and so is the view type.
        return position == 0 ? 0 : 1;
    }
}
