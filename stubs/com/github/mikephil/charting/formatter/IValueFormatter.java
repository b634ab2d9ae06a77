/*
 * Stand-in for MPAndroidChart's IValueFormatter (not served by any registry reachable here):
 * turns an entry's value into the text shown beside it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String formatEntryValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
