/*
 * Paints an overlay centered vertically: shades above and below a band of gap on each side of the
 * middle, fades inside that band running from its edges toward the middle, and two lines at half
 * the gap from the middle. Sizes are taken from the measured width and height at every draw, so
 * the overlay follows resizes.
 */
package com.torroren.business.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torroren.business.R;

import app.util.DensityUtils;

/**
 * 滚轮修饰器
 */
public class WheelDecorate extends View {
    /**
     * Both shades share one color pair, and the bottom one is flipped so that its first color sits
     * at the view's bottom.
     */
    public GradientDrawable topShade;
    public final GradientDrawable bottomShade;

    public final GradientDrawable topFade;
    public final GradientDrawable bottomFade;
    /**
     * Distance in px from the middle to each shade; the lines sit at half of it. A new value shows
     * only at the next draw.
     */
    public int gap = DensityUtils.dpToPx(70);
    public Paint linePaint;

    public WheelDecorate(@NonNull Context context) {
        this(context, null);
    }

    public WheelDecorate(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelDecorate(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] shaderColors = new int[]{0xddffffff, 0xAAffffff};
        topShade =
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        shaderColors);
        bottomShade =
                new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        shaderColors);

        // This pair starts at the shade's second color, so each fade continues its shade at the
        // band edge.
        int[] fadeColors = new int[]{0xAAffffff, 0x00ffffff};
        topFade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, fadeColors);
        bottomFade = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, fadeColors);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(DensityUtils.dpToPxFloat(1));
        linePaint.setColor(context.getResources().getColor(R.color.line));
        linePaint.setAntiAlias(true);
        // Without clearing the will-not-draw flag the framework may skip onDraw.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 300 and gap 70 give a top shade 0–80, fades 80–150 and 150–220, a bottom
        // shade 220–300, and lines at 115 and 185. Integer division drops an odd pixel from the
        // center.
        topShade.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight() / 2 - gap);
        bottomShade.setBounds(0, getMeasuredHeight() / 2 + gap, getMeasuredWidth(), getMeasuredHeight());
        topShade.draw(canvas);
        bottomShade.draw(canvas);
        topFade.setBounds(0, getMeasuredHeight() / 2 - gap, getMeasuredWidth(), getMeasuredHeight() / 2);
        bottomFade.setBounds(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2 + gap);
        topFade.draw(canvas);
        bottomFade.draw(canvas);
        // The lines are drawn after the gradients, so they stay visible on top of them.
        canvas.drawLine(0, getMeasuredHeight() / 2 - gap / 2,
                getMeasuredWidth(), getMeasuredHeight() / 2 - gap / 2, linePaint);
        canvas.drawLine(0, getMeasuredHeight() / 2 + gap / 2,
                getMeasuredWidth(), getMeasuredHeight() / 2 + gap / 2, linePaint);
    }
}
