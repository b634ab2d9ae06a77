/*
 * Stand-in for MPAndroidChart's ILineDataSet (not served by any registry reachable here): the
 * data set type a LineData holds.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
