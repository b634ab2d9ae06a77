/*
 * Draws a white filled triangle whose apex sits at the top edge at a quarter of the screen width
 * and whose base runs 20 dp along the bottom edge.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torroren.business.App;

import app.util.DensityUtils;

public class LoginTriangleView extends View {
    public Paint paint;
    public Path path;
    public int centerX;

    public LoginTriangleView(Context context) {
        this(context, null);
    }

    public LoginTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Based on the screen width rather than this view's width, so the apex stays in the same
        // place whatever the view's size.
        centerX = App.screenWidth / 4;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DensityUtils.dpToPx(2));
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // rebuild the triangle on each draw instead of appending to the old one
        path.reset();
        // Example: with a 1080 px screen, the points are (270 − 10 dp, height), (270, 0) and (270
        // + 10 dp, height).
        path.moveTo(centerX - DensityUtils.dpToPx(10), getMeasuredHeight());
        path.lineTo(centerX, 0);
        path.lineTo(centerX + DensityUtils.dpToPx(10), getMeasuredHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
