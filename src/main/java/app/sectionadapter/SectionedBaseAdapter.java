package app.sectionadapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.chart.HeaderListView;

/**
 * Base class for sectioned list adapters.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements HeaderListView.HeaderAdapter {

    // caches
    public SparseArray<Integer> sectionIndexCache;
    /**
     * All three caches are keyed by flat position or section index. They stay valid only until
     * notifyDataSetChanged or notifyDataSetInvalidated clears them.
     */
    public SparseArray<Integer> rowIndexCache;
    public SparseArray<Integer> sectionSizeCache;

    /**
     * These are static, so assigning either one changes the default type for every adapter
     * instance.
     */
    public static int sectionViewType = 0;
    public static int rowViewType = 0;

    /**
     * -1 means not yet computed, because 0 is a real result for an empty adapter.
     */
    public int cachedCount = -1;
    public int cachedSectionCount = -1;

    /**
     * Constructor
     */
    public SectionedBaseAdapter() {
        this.sectionIndexCache = new SparseArray<>();
        this.rowIndexCache = new SparseArray<>();
        this.sectionSizeCache = new SparseArray<>();
    }

    /**
     * Get count of items.
     * It will be sum of all row counts per section plus one for each section's header.
     * This method is responsible for filling caches.
     * @return Return count.
     */
    @Override
    public final int getCount() {
        // The value is cached, so a subclass that changes its data must call one of the notify
        // methods or the count stays stale.
        if (cachedCount >= 0) {
            return cachedCount;
        }

        // Each section adds its rows plus one header. For example, row counts 2, 0 and 3 give 3 +
        // 1 + 4 = 8 items.
        int count = 0;
        for (int i = 0; i < getCachedSectionCount(); i++) {
            count += getCachedRowCount(i) + 1;
        }
        cachedCount = count;
        return cachedCount;
    }

    private int getCachedSectionCount() {
        if (cachedSectionCount >= 0) {
            return cachedSectionCount;
        }
        // getSectionCount is read once per cache lifetime and not again until a notify call resets
        // it.
        cachedSectionCount = getSectionCount();
        return cachedSectionCount;
    }

    private int getCachedRowCount(int section) {
        Integer sectionSize = sectionSizeCache.get(section);
        if (sectionSize != null) {
            return sectionSize;
        }

        // Row counts are cached per section on first use.
        int rowCount = getRowCount(section);
        sectionSizeCache.put(section, rowCount);
        return rowCount;
    }

    /**
     * Get view type count.
     * This is sum of section view type count plus row view type count.
     */
    @Override
    public final int getViewTypeCount() {
        // With the default counts this is 1 + 1 = 2 types.
        return getSectionViewTypeCount() + getRowViewTypeCount();
    }

    /**
     * Get item viewType.
     * If is section header position then viewType = sectionViewTypeCount + getSectionViewType
     * else viewType i just getRowViewType.
     */
    @Override
    public final int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            // With the default counts, headers get 1 + 0 = 1 and rows get 0. Every type returned
            // must stay below getViewTypeCount().
            return getSectionViewTypeCount() + getSectionViewType(getSectionForPosition(position));
        } else {
            return getRowViewType(getSectionForPosition(position), getPositionInSection(position));
        }
    }

    /**
     * Get item.
     * Wrapper method to convert from flat list index to section, position in section.
     * @param position index in adapter.
     * @return Return item.
     */
    @Override
    public final Object getItem(int position) {
        // At a header position getPositionInSection yields -1, so -1 is the row index passed here.
        return getRowItem(getSectionForPosition(position), getPositionInSection(position));
    }

    /**
     * Get item id.
     * Wrapper method to convert from flat list index to section, position in section.
     * @param position index in adapter.
     * @return Return item id.
     */
    @Override
    public final long getItemId(int position) {
        return getRowId(getSectionForPosition(position), getPositionInSection(position));
    }

    /**
     * Get view.
     * Wrapper method to convert from flat list index to section, position in section.
     * @param position index in adapter.
     * @return Return header or row view.
     */
    @Override
    public final View getView(int position, View covertView, ViewGroup parent) {
        if (isSectionHeaderPosition(position)) {
            return getSectionView(getSectionForPosition(position), covertView, parent);
        } else {
            return getRowView(getSectionForPosition(position), getPositionInSection(position), covertView, parent);
        }
    }

    /**
     * Get section view type count.
     * You may override this method in you adapter class to return count of section view types.
     */
    public int getSectionViewTypeCount() {
        return 1;
    }

    /**
     * Get section view type.
     * You may override this method in you adapter class to return section view type per given section.
     */
    @Override
    public int getSectionViewType(int section) {
        return sectionViewType;
    }

    /**
     * Get row view type count.
     * You may override this method in you adapter class to return count of rows view types.
     */
    public int getRowViewTypeCount() {
        return 1;
    }

    /**
     * Get row view type
     * You may override this method in you adapter class to return row view type per given section and position in section.
     */
    public int getRowViewType(int section, int position) {
        return rowViewType;
    }

    /**
     * Get section index.
     * Current implementation caches all section indexes for whole adapter.
     */
    @Override
    public final int getSectionForPosition(int position) {
        // Each resolved position is cached. With row counts 2, 0 and 3, positions 0-2 are section
        // 0, 3 is section 1 and 4-7 are section 2.
        Integer sectionIndex = sectionIndexCache.get(position);
        if (sectionIndex != null) {
            return sectionIndex;
        }

        int previousSectionPosition = 0;
        for (int section = 0; section < getCachedSectionCount(); section++) {
            int sectionLength = getCachedRowCount(section) + 1;
            int currentSectionPosition = previousSectionPosition + sectionLength;
            if (position >= previousSectionPosition && position < currentSectionPosition) {
                sectionIndexCache.put(position, section);
                return section;
            }
            previousSectionPosition = currentSectionPosition;
        }
        // Positions past the end, or negative ones, fall back to section 0 and are not cached.
        return 0;
    }

    /**
     * Is section header position.
     */
    @Override
    public final boolean isSectionHeaderPosition(int position) {
        // This is not cached and walks the sections on every call. With row counts 2, 0 and 3, the
        // headers sit at 0, 3 and 4.
        int previousSectionPosition = 0;
        for (int section = 0; section < getCachedSectionCount(); section++) {
            if (position == previousSectionPosition) {
                return true;
            } else if (position < previousSectionPosition) {
                return false;
            }
            previousSectionPosition += getCachedRowCount(section) + 1;
        }
        return false;
    }

    /**
     * Get position in section.
     * Current implementation caches all row index for whole adapter.
     */
    public int getPositionInSection(int position) {
        Integer index = rowIndexCache.get(position);
        if (index != null) {
            return index;
        }

        int previousSectionPosition = 0;
        for (int section = 0; section < getCachedSectionCount(); section++) {
            int sectionLength = getCachedRowCount(section) + 1;
            int currentSectionPosition = previousSectionPosition + sectionLength;
            if (position >= previousSectionPosition && position < currentSectionPosition) {
                // A header position yields -1. Position 5 with row counts 2, 0 and 3 gives 5 - 4 -
                // 1 = 0.
                int positionInSection = position - previousSectionPosition - 1;
                rowIndexCache.put(position, positionInSection);
                return positionInSection;
            }
            previousSectionPosition = currentSectionPosition;
        }
        // Out-of-range positions return 0 uncached, the same value as a first row.
        return 0;
    }

    /**
     * Clear caches and notifyDataSetChanged.
     */
    @Override
    public void notifyDataSetChanged() {
        // Caches are cleared before observers are notified, so any count they read afterwards is
        // recomputed.
        sectionIndexCache.clear();
        rowIndexCache.clear();
        sectionSizeCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    /**
     * Clear caches and notifyDataSetInvalidated.
     */
    @Override
    public void notifyDataSetInvalidated() {
        // Same reset as notifyDataSetChanged, done before observers are notified.
        sectionIndexCache.clear();
        rowIndexCache.clear();
        sectionSizeCache.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    /**
     * Get section count.
     */
    abstract public int getSectionCount();

    /**
     * Get row count per section.
     * @param section section index.
     */
    abstract public int getRowCount(int section);

    /**
     * Get row item.
     * @param section section in which this row is.
     * @param position position of row in section.
     */
    abstract public Object getRowItem(int section, int position);

    /**
     * Get row item id.
     * @param section section in which this row is.
     * @param position position of row in section.
     */
    abstract public long getRowId(int section, int position);

    /**
     * Get section header view.
     * @param section index.
     */
    @Override
    abstract public View getSectionView(int section, View convertView, ViewGroup parent);

    /**
     * Get row view.
     * @param section section in which this row is.
     * @param position position of row in section.
     */
    abstract public View getRowView(int section, int position, View convertView, ViewGroup parent);
}
