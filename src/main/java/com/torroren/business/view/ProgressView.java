/*
 * Draws a horizontal track across the view's middle with one dot per threshold, spaced evenly
 * between 24 dp margins. Each dot has its threshold above it and its rate text below it. setLevels
 * stores the data and redraws. onDraw fills the track up to the count and colours each dot that
 * has been reached.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 粉丝等级进度：一条横轴，按人数门槛分段，每段下方标出比例，上方标出门槛人数；已有粉丝数的部分填色。
 * The segments are equally wide; the fill goes into the segment the count falls in, in proportion
 * to how far it got to the next threshold.
 */
public class ProgressView extends View {

    /**
     * Ascending thresholds; an empty array draws nothing.
     */
    public int[] levels = new int[0];
    public String[] rates = new String[0];
    public int count;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFE5E5E5);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(0xFF3F8CFF);
        fillPaint.setStrokeWidth(6 * density);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * levels are the ascending thresholds, rates the text under each, count the current number.
     */
    public void setLevels(int[] levels, String[] rates, int count) {
        this.levels = levels == null ? new int[0] : levels;
        this.rates = rates == null ? new String[0] : rates;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = levels.length;
        if (n == 0) {
            return;
        }
        float margin = 24 * density;
        float left = margin;
        float right = getWidth() - margin;
        float y = getHeight() / 2f;
        // With one threshold the step is 0, so the single dot sits at the left margin and no fill
        // is drawn.
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        canvas.drawLine(left, y, right, y, trackPaint);

        float fillTo = left;
        // Later reached thresholds overwrite earlier ones. With levels 0, 100, 500 and count 300,
        // at i = 1 the fill starts one step in and adds (300 - 100) / 400 = 0.5 step. 500 is not
        // reached, so the fill ends 1.5 steps in.
        for (int i = 0; i < n; i++) {
            if (count >= levels[i]) {
                fillTo = left + step * i;
                // Equal neighbouring thresholds are skipped, which keeps the division below from
                // being by zero.
                if (i + 1 < n && levels[i + 1] > levels[i]) {
                    // Capped at 1 so a count past the next threshold fills no further than that
                    // dot.
                    float part = Math.min(1f, (count - levels[i]) / (float) (levels[i + 1] - levels[i]));
                    fillTo += step * part;
                }
            }
        }
        // A count below the first threshold leaves no fill.
        if (fillTo > left) {
            canvas.drawLine(left, y, fillTo, y, fillPaint);
        }
        for (int i = 0; i < n; i++) {
            float x = left + step * i;
            canvas.drawCircle(x, y, 5 * density, count >= levels[i] ? fillPaint : trackPaint);
            canvas.drawText(String.valueOf(levels[i]), x, y - 12 * density, textPaint);
            // rates may be shorter than levels or hold null; those dots get no text below.
            if (i < rates.length && rates[i] != null) {
                canvas.drawText(rates[i], x, y + 22 * density, textPaint);
            }
        }
    }
}
