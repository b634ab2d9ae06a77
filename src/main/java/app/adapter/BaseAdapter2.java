/*
 * Base RecyclerView adapter that holds a list of items, puts optional click and long-click
 * listeners on each row, and hands the binding to BaseViewHolder.bind. Subclasses supply holders
 * through createHolder. onCreateViewHolder calls createHolder and then scales the row with
 * DensityUtils.autoSize. onBindViewHolder attaches the listeners and calls bind with the list, the
 * position and this adapter.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.util.DensityUtils;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter {

    public List<T> items;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;
    /**
     * Set in onAttachedToRecyclerView, so it is null until the adapter is attached.
     */
    public RecyclerView recyclerView;

    public BaseAdapter2(List<T> items) {
        this.items = items;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public T getItem(int position) {
        // Returns null when the list is null or the position is at or past its end.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A holder that is not a BaseViewHolder gets no listeners and no binding.
        if (null == holder || !(holder instanceof BaseViewHolder)) {
            return;
        }

        // Listeners are read at bind time, so one set later reaches only rows bound afterwards.
        // Clearing a listener to null does not remove it from rows already bound. The reported
        // position is the one passed to this bind.
        if (itemClickListener != null && null != holder.itemView) {
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(
                    BaseAdapter2.this,
                    holder.itemView,
                    position
            ));
        }

        if (itemLongClickListener != null && null != holder.itemView) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(items, position, BaseAdapter2.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        DensityUtils.autoSize(holder.itemView);
        return holder;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter2 adapter, View root, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View root, int position);
    }

    public abstract BaseViewHolder<T> createHolder(ViewGroup parent, int viewType);
}
