/*
 * Base row holder. Its constructor binds annotated views with ButterKnife and then calls init, and
 * each bind records the list, position and adapter before calling the subclass's bindData.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;
    public List<T> items;
    public int position;
    public BaseAdapter2<T> listener;
    public Object extra;
    public RecyclerView.Adapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // init runs from the superclass constructor, so bound views are ready but a subclass's own
        // field initializers have not run yet.
        init();
    }

    public void init() {
    }

    public abstract void bindData(List<T> list, int position, BaseAdapter2<T> listener);

    public void bind(List<T> list, int position, BaseAdapter2<T> listener) {
        this.position = position;
        this.items = list;
        this.listener = listener;
        // When the position is out of range, item keeps its previous value.
        if (null != list && position >= 0 && position < list.size()) {
            this.item = list.get(position);
        }
        bindData(list, position, listener);
    }

    public void bindWithExtra(Object object, int position, RecyclerView.Adapter adapter) {
        this.position = position;
        this.extra = object;
        this.adapter = adapter;
        // Passes a null list and listener and leaves item and items as they were, so bindData must
        // read extra on this path.
        bindData(null, position, null);
    }
}
