/*
 * Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry reachable here): keeps
 * the zoom/scroll matrix a chart is given.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();

    /** Takes over the given matrix; the chart is redrawn if invalidate is set. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }
}
