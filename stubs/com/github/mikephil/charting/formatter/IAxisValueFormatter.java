/*
 * Stand-in for MPAndroidChart's IAxisValueFormatter (not served by any registry reachable here):
 * turns a position on an axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String formatAxisValue(float value, AxisBase axis);
}
