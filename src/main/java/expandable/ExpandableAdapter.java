/*
 * Grid-like adapter over a top item, a header list, a group list and a nested child list, where
 * position 0 on either axis is reserved. getItemViewType picks the cell kind from the two
 * positions, and onCreateViewHolder asks the matching abstract factory for a holder.
 * onBindViewHolder casts the holder back and binds it with the positions shifted down by one.
 */
package expandable;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

public abstract class ExpandableAdapter<T, H, L, C> extends ItemAdapter {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_TOP = 4;

    public List<H> headers;
    public List<L> groups;
    public List<List<C>> children;
    public T top;

    public ExpandableAdapter(T top, List<H> headers, List<L> groups, List<List<C>> children) {
        this.headers = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.children = new ArrayList<>();
        this.top = top;
        // The fields keep the caller's own list objects, so later edits by the caller show up on
        // the next bind.
        this.headers = headers;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        // One more than the header count, to leave room for position 0; 3 headers give 4.
        return headers.size() + 1;
    }

    @Override
    public int getChildCount() {
        // One more than the group count, for position 0; 5 groups give 6.
        return groups.size() + 1;
    }

    // (0, 0) is the top cell, the first child column holds groups and the first group row holds headers
    @Override
    public int getItemViewType(int groupPosition, int childPosition) {
        if (childPosition == 0 && groupPosition == 0) {
            return TYPE_TOP;
        } else if (childPosition == 0) {
            return TYPE_GROUP;
        } else if (groupPosition == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_CHILD;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // For group 2 and child 3 this is TYPE_CHILD, bound to children.get(1).get(2). For (2, 0)
        // the group holder gets groups index 1, and for (0, 3) the header holder gets headers
        // index 2.
        int type = getItemViewType(groupPosition, childPosition);
        switch (type) {
            case TYPE_TOP:
                ((TopHolder<T>) holder).bind(top, 0, 0, this);
                break;
            case TYPE_GROUP:
                ((GroupHolder<L>) holder).bind(groups, groupPosition - 1, this);
                break;
            case TYPE_HEADER:
                ((HeaderHolder<H>) holder).bind(headers, childPosition - 1, this);
                break;
            case TYPE_CHILD:
                ((ChildHolder<C>) holder).bind(children, groupPosition - 1, childPosition - 1, this);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the four type constants yield a holder, and each cast in onBindViewHolder relies on
        // the factory for that type returning the matching holder class.
        switch (viewType) {
            case TYPE_TOP:
                holder = createTopHolder(parent, viewType);
                break;
            case TYPE_GROUP:
                holder = createGroupHolder(parent, viewType);
                break;
            case TYPE_HEADER:
                holder = createHeaderHolder(parent, viewType);
                break;
            case TYPE_CHILD:
                holder = createChildHolder(parent, viewType);
                break;
        }
        // Auto-sizing is applied to every newly created row view before it is handed back.
        DensityUtils.autoSize(holder.itemView);
        return holder;
    }

    public abstract TopHolder<T> createTopHolder(ViewGroup parent, int viewType);

    public abstract GroupHolder<L> createGroupHolder(ViewGroup parent, int viewType);

    public abstract HeaderHolder<H> createHeaderHolder(ViewGroup parent, int viewType);

    public abstract ChildHolder<C> createChildHolder(ViewGroup parent, int viewType);

}
