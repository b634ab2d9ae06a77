/*
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (not served by any registry
 * reachable here): the app only ever clears it (passes null), and nothing is selected on a chart
 * that draws nothing.
 */
package com.github.mikephil.charting.listener;

public interface OnChartValueSelectedListener {
}
