package app.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Source of the item views a WheelView shows.
 */
public interface WheelAdapter {
    /**
     * Number of real items, indexed 0..count-1.
     */
    int getItemsCount();

    /**
     * The view for the item at index, reusing cachedView when it is not null.
     */
    View getItemView(int index, View cachedView, ViewGroup parent);

    /**
     * The view for a slot before the first or after the last item of a non-cyclic wheel, or
     * null for a blank slot.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
