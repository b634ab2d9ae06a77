/*
 * Flattens sections of rows into one list position space, where each section takes one header
 * position followed by its rows. Subclasses supply the counts, data and views for each section and
 * row. getSection, getRowInSection and isSectionHeader map a flat position back by walking the
 * sections in order, and getView, getItem, getItemId and getItemViewType dispatch on that mapping.
 * The section count, section sizes and per-position answers are kept in the cache fields, and only
 * notifyDataSetChanged and notifyDataSetInvalidated clear them, so one of these must be called
 * after the data changes.
 */
package app.chart;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torroren.business.view.HaveHeaderListView;

public abstract class GroupedListAdapter extends BaseAdapter implements HaveHeaderListView.HeaderAdapter {

    /**
     * Static, so a value set here applies to every adapter instance; both start at 0.
     */
    public static int headerType = 0;
    public static int childType = 0;
    /**
     * rowCache maps a flat position to its row, sectionCache maps it to its section, and
     * sectionSizeCache maps a section to its item count.
     */
    public SparseArray<Integer> rowCache = new SparseArray<>();
    public SparseArray<Integer> sectionCache = new SparseArray<>();
    public SparseArray<Integer> sectionSizeCache = new SparseArray<>();
    /**
     * -1 means not yet computed; any non-negative value is returned as it is.
     */
    public int cachedCount = -1;
    public int cachedSectionCount = -1;

    // 获取节点数量
    public abstract int getSectionCount();

    // 获取某节点子数量
    public abstract int getItemCount(int sectionIndex);

    // 获取节点数据
    public abstract Object getChild(int section, int row);

    // 获取节点id
    public abstract long getChildId(int section, int row);

    // 获取某个位置节点view
    public abstract View getChildView(int sectionIndex, int itemIndex, View convertView, ViewGroup parent);

    // 获取节点view
    @Override
    public abstract View getSectionView(int sectionIndex, View convertView, ViewGroup parent);

    private int getCachedSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        }
        cachedSectionCount = getSectionCount();
        return cachedSectionCount;
    }

    private int getCachedItemCount(int section) {
        final Integer cached = sectionSizeCache.get(section);
        if (cached != null) {
            return cached;
        }
        int actual = getItemCount(section);
        sectionSizeCache.put(section, actual);
        return actual;
    }

    public int getHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public int getHeaderViewType(int section) {
        return headerType;
    }

    public int getChildViewType(int section, int itemIndex) {
        return childType;
    }

    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public final int getSection(int position) {
        final Integer cached = sectionCache.get(position);
        if (cached != null) {
            return cached;
        }

        // Each section spans its header plus its items; e.g. with sizes [2,3], section 0 covers
        // positions 0 to 2 and section 1 covers 3 to 6, so position 5 maps to section 1.
        int startPosition = 0;

        for (int i = 0; i < getCachedSectionCount(); i++) {
            int nextPosition = startPosition + getCachedItemCount(i) + 1;

            if (position >= startPosition && position < nextPosition) {
                sectionCache.put(position, i);
                return i;
            }

            startPosition = nextPosition;
        }

        // Positions past the last section, or negative ones, map to section 0 and are not cached.
        return 0;
    }

    @Override
    public final boolean isSectionHeader(int position) {
        // Header positions are 0, then each previous header plus its section size plus one; with
        // sizes [2,3] these are 0 and 3. A position past the last header falls through to false.
        int nextPosition = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            if (position == nextPosition) {              // 其本身就是头
                return true;
            } else if (position < nextPosition) {
                return false;
            }
            nextPosition += getCachedItemCount(i) + 1;
        }
        return false;
    }

    /**
     * For a header position the result is -1, because position equals startPosition, so getItem
     * and getItemId pass row -1 for headers; e.g. with sizes [2,3], position 5 gives 5-3-1 = 1.
     */
    public int getRowInSection(int position) {
        final Integer cached = rowCache.get(position);
        if (cached != null) {
            return cached;
        }

        int startPosition = 0;

        for (int i = 0; i < getCachedSectionCount(); i++) {
            int nextPosition = startPosition + getCachedItemCount(i) + 1;

            if (position >= startPosition && position < nextPosition) {
                int row = position - startPosition - 1;
                rowCache.put(position, row);
                return row;
            }

            startPosition = nextPosition;
        }

        return 0;
    }

    @Override
    public final int getCount() {
        if (cachedCount >= 0) {
            return cachedCount;
        }
        // Sums one header plus the items of each section, so sizes [2,3] give 7.
        int count = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            count += getCachedItemCount(i) + 1;
        }
        cachedCount = count;
        return cachedCount;
    }

    @Override
    public final Object getItem(int position) {
        return getChild(getSection(position), getRowInSection(position));
    }

    @Override
    public final long getItemId(int position) {
        return getChildId(getSection(position), getRowInSection(position));
    }

    @Override
    public final int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            // Header types are offset by the child type count so they don't collide with child
            // types. With the defaults, a header is type 1 and a child is type 0. Both stay below
            // getViewTypeCount of 2.
            return getChildViewTypeCount() + getHeaderViewType(getSection(position));
        }
        return getChildViewType(getSection(position), getRowInSection(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            return getSectionView(getSection(position), convertView, parent);
        }
        return getChildView(getSection(position), getRowInSection(position), convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every value getItemViewType returns.
        return getHeaderViewTypeCount() + getChildViewTypeCount();
    }

    @Override
    public void notifyDataSetChanged() {
        // Every cache is cleared before the base class notifies observers, so the list re-queries
        // fresh counts.
        sectionCache.clear();
        rowCache.clear();
        sectionSizeCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionCache.clear();
        rowCache.clear();
        sectionSizeCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }
}
