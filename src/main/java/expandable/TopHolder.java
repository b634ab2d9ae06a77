/*
 * Base view holder for the single top cell: ButterKnife binds its views and onInit runs once. bind
 * stores the item, both positions and the adapter before calling onBindData. There is no list
 * lookup, so each bind replaces item.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class TopHolder<T> extends RecyclerView.ViewHolder {

    public T item;
    public int groupPosition;
    public int childPosition;
    public ExpandableAdapter adapter;

    public TopHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        onInit();
    }

    public void onInit() {
    }

    public void bind(T item, int groupPosition, int childPosition, ExpandableAdapter adapter) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.item = item;
        this.adapter = adapter;
        onBindData();
    }

    public abstract void onBindData();

}
