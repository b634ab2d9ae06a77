/*
 * Stand-in for MPAndroidChart's IBarDataSet (not served by any registry reachable here): the
 * data set type a BarData holds.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
