/*
 * Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataSet (not served by any registry
 * reachable here): the common base of line and bar data sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends BaseDataSet<T> {

    public BarLineScatterCandleBubbleDataSet(List<T> values, String label) {
        super(values, label);
    }
}
