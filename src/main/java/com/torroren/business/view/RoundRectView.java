/*
 * Draws a single filled rounded rectangle covering the whole view, with its color kept as a hex
 * string without the leading '#' and its corner radius in pixels. The setters only store new
 * values and schedule a redraw, while onDraw resizes the shared rect and parses the color on every
 * pass.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundRectView extends View {

    public Paint paint;
    public RectF rect;
    /**
     * Hex digits with no '#', which onDraw prepends before Color.parseColor, so a string it
     * rejects throws during drawing rather than in setColor.
     */
    public String color = "ACB7D4";
    public int cornerRadius = 18;


    public RoundRectView(Context context) {
        this(context, null);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor creates paint and rect, which onDraw uses.
        paint = new Paint();
        paint.setAntiAlias(true);
        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The left and top edges stay 0, so only the far edges follow the current size.
        rect.right = width;
        rect.bottom = height;
        paint.setColor(Color.parseColor('#' + color));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public void setColor(String color) {
        this.color = color;
        postInvalidate();
    }

    public void setColorAndRadius(String color, int cornerRadius) {
        this.color = color;
        this.cornerRadius = cornerRadius;
        postInvalidate();
    }
}
