/*
 * Stand-in for MPAndroidChart's Highlight (not served by any registry reachable here): a selected
 * value of a chart. The app only ever clears the selection (passes null).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
