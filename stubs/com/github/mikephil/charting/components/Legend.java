/*
 * Stand-in for MPAndroidChart's Legend (not served by any registry reachable here): keeps only
 * whether it is shown.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
