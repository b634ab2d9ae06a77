/*
 * Draws a filled circle in a parsed color, centred in the view and sized to the smaller padded
 * side. When the swatch is selected, it adds a stroked ring of the same color around a smaller
 * fill. bindColor sets both values and redraws.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round color swatch; the selected one gets a ring of its color around it.
 */
public class ColorSectionView extends View {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean selected;
    public int color = Color.WHITE;

    public ColorSectionView(Context context) {
        this(context, null);
    }

    public ColorSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 2dp wide, converted to pixels by the screen density.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * color is a "#RRGGBB" or "#AARRGGBB" string; one that does not parse shows white.
     */
    public void bindColor(boolean selected, String color) {
        this.selected = selected;
        try {
            this.color = Color.parseColor(color);
        } catch (RuntimeException e) {
            this.color = Color.WHITE;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 40-pixel square with no padding at density 2 gives radius 20 and ring width
        // 4.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float ringWidth = ringPaint.getStrokeWidth();
        fillPaint.setColor(color);
        if (selected) {
            ringPaint.setColor(color);
            // With those numbers the ring is centred at 18 and covers 16 to 20, and the fill below
            // has radius 10.
            canvas.drawCircle(cx, cy, radius - ringWidth / 2, ringPaint);
            // a white gap between the ring and the swatch
            canvas.drawCircle(cx, cy, radius - ringWidth * 2.5f, fillPaint);
        } else {
            // Unselected, the fill has radius 14 with the numbers above.
            canvas.drawCircle(cx, cy, radius - ringWidth * 1.5f, fillPaint);
        }
    }
}
