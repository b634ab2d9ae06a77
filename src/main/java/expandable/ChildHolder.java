/*
 * Base view holder for the child cells of ExpandableAdapter. The constructor binds views with
 * ButterKnife and then calls onInit. bind stores the positions, the nested list and the adapter,
 * picks the item, and then calls onBindData so the subclass can fill the views.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class ChildHolder<T> extends RecyclerView.ViewHolder {

    public T item;
    public int groupPosition;
    public int childPosition;
    public List<List<T>> children;
    public ExpandableAdapter adapter;

    public ChildHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        onInit();
    }

    public void onInit() {
    }

    public void bind(List<List<T>> children, int groupPosition, int childPosition, ExpandableAdapter adapter) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.children = children;
        this.adapter = adapter;
        // item is set only when both indices fall inside the nested lists; otherwise it keeps
        // whatever an earlier bind left in it.
        if (children != null && groupPosition >= 0 && groupPosition < children.size()) {
            List<T> child = children.get(groupPosition);
            if (child != null && childPosition >= 0 && childPosition < child.size()) {
                item = child.get(childPosition);
            }
        }
        onBindData();
    }

    public abstract void onBindData();

}
