/*
 * Abstract two-dimensional adapter contract addressed by group and child position. Subclasses
 * supply the counts, holder creation and binding, and the view type defaults to 0 for every cell.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ItemAdapter {

    public int getItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount();

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

}
