/*
 * Base view holder for group cells. ButterKnife binds the views and then onInit runs. bind records
 * the position, list and adapter, selects the item, and passes the position to onBindData.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class GroupHolder<T> extends RecyclerView.ViewHolder {

    public T item;
    public int position;
    public List<T> groups;
    public ExpandableAdapter adapter;

    public GroupHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        onInit();
    }

    public void onInit() {
    }

    public void bind(List<T> groups, int position, ExpandableAdapter adapter) {
        this.position = position;
        this.groups = groups;
        this.adapter = adapter;
        // A null list or an out-of-range position leaves item as it was after a previous bind.
        if (groups != null && position >= 0 && position < groups.size()) {
            item = groups.get(position);
        }
        onBindData(position);
    }

    public abstract void onBindData(int position);

}
