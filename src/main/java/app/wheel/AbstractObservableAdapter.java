/*
 * Keeps the DataSetObserver list for wheel adapters and fans change and invalidation notices out
 * to it, while subclasses supply the items and views. The list is created on first registration,
 * so both notify methods do nothing until an observer exists.
 */
package app.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * An abstract adapter that manages the observers.
 */

public abstract class AbstractObservableAdapter implements WheelAdapter {
    // Observers
    public List<DataSetObserver> observers;

    /**
     * Notifies observers about data changing
     */
    public void notifyDataChanged() {
        if (null != observers) {
            for (DataSetObserver dataSetObserver : observers) {
                dataSetObserver.onChanged();
            }
        }
    }

    /**
     * Notifies observers about data invalidating
     */
    public void notifyDataInvalidated() {
        if (null != observers) {
            for (DataSetObserver dataSetObserver : observers) {
                dataSetObserver.onInvalidated();
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (null == observers) {
            observers = new LinkedList<>();
        }

        // Duplicates are kept, so an observer registered twice is called twice and needs two
        // unregister calls, because List.remove drops one occurrence.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (null != observers) {
            observers.remove(observer);
        }
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // By default no empty-item view is returned; AbstractWheelAdapter overrides this.
        return null;
    }
}
