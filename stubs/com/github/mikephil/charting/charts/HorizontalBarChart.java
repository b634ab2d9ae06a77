/*
 * Stand-in for MPAndroidChart's HorizontalBarChart (not served by any registry reachable here):
 * keeps the BarData and the display switches handed to it and draws nothing more than a plain
 * view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class HorizontalBarChart extends BarLineChartBase<BarData> {

    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mFitBars;
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void w(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void x(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Whether the bars are fitted to the full width of the x range. */
    public void y(boolean enabled) {
        mFitBars = enabled;
    }

    public void l(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void t(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void g(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void s(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void p(boolean enabled) {
        mDrawGridBackground = enabled;
    }
}
