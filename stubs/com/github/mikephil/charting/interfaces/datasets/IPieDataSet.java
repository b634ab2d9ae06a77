/*
 * Stand-in for MPAndroidChart's IPieDataSet (not served by any registry reachable here): the
 * data set type a PieData holds.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
