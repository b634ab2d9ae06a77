/*
 * Stand-in for MPAndroidChart's Chart (com.github.PhilJay:MPAndroidChart, served by no registry
 * reachable here). A chart here is a plain view: it keeps the data, axes, description and legend
 * handed to it and draws nothing more than a View does. The one-letter methods are the names under
 * which the app's shrunk callers reach the same members.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected int mAnimationMillisY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** setData for callers that hold the data under its general type. */
    @SuppressWarnings("unchecked")
    public void a(ChartData<?> data) {
        setData((T) data);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Description H() {
        return getDescription();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void a(Description desc) {
        setDescription(desc);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Legend Q() {
        return getLegend();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public XAxis Y() {
        return getXAxis();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ViewPortHandler X() {
        return getViewPortHandler();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Sets the values shown as selected; null selects none. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void a(Highlight[] highs) {
        highlightValues(highs);
    }

    /** Nothing is drawn, so nothing moves: the duration is kept and the view redrawn. */
    public void animateY(int durationMillis) {
        mAnimationMillisY = durationMillis;
        invalidate();
    }

    public void b(int durationMillis) {
        animateY(durationMillis);
    }
}
