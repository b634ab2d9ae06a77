/*
 * Draws a rounded bar whose filled part grows from the left with progress, and the whole percent
 * in its middle. setProgress clamps the value and asks for a redraw; onDraw paints the grey track,
 * clips to the done width and paints the same rounded shape in blue, so the fill keeps the round
 * left end and is cut straight on its right edge.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度按钮：圆角条，已下载部分填色，中间显示百分比。
 */
public class UpgradeProgressView extends View {

    /**
     * Public, so writing it directly skips the clamp and the redraw of setProgress.
     */
    public float progress;  // 0..100
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public UpgradeProgressView(Context context) {
        this(context, null);
    }

    public UpgradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFE5E5E5);
        fillPaint.setColor(0xFF3F8CFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * Percent done, 0 to 100; values outside are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as radius gives semicircular ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            canvas.save();
            // Example: 200 px wide at 30 clips the fill to the first 60 px.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            canvas.restore();
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this puts the middle of the text on the bar's middle line.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // From 50 on the fill reaches the centre under the text, so the text turns white.
        textPaint.setColor(progress >= 50 ? 0xFFFFFFFF : 0xFF333333);
        // The cast drops the fraction: 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
