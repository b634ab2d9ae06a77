/*
 * Base view holder for header cells, with the same flow as the group holder: ButterKnife binding
 * and onInit at construction. bind then stores the list, position and adapter, picks the item, and
 * calls onBindData with no arguments.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class HeaderHolder<T> extends RecyclerView.ViewHolder {

    public T item;
    public int position;
    public List<T> headers;
    public ExpandableAdapter adapter;

    public HeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        onInit();
    }

    public void onInit() {
    }

    public void bind(List<T> headers, int position, ExpandableAdapter adapter) {
        this.position = position;
        this.headers = headers;
        this.adapter = adapter;
        // item is not cleared, so a null list or an out-of-range index leaves the value from an
        // earlier bind.
        if (headers != null && position >= 0 && position < headers.size()) {
            item = headers.get(position);
        }
        onBindData();
    }

    public abstract void onBindData();

}
