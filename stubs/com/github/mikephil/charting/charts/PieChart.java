/*
 * Stand-in for MPAndroidChart's PieChart (not served by any registry reachable here): keeps the
 * PieData and the settings handed to it and draws nothing more than a plain view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    protected boolean mDrawHole = true;
    protected boolean mUsePercentValues;
    protected int mHoleColor;
    protected float mEntryLabelTextSize;
    protected float mCenterTextSize;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Whether the values are shown as percentages of the whole rather than as given. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }
}
