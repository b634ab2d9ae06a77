/*
 * Stand-in for MPAndroidChart's Description (not served by any registry reachable here): the
 * chart's caption, which only keeps its settings.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
