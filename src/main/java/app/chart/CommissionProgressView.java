/*
 * Draws a horizontal tiered progress bar: a rounded track whose fill advances across equal-width
 * segments, one per gap between consecutive entries of levels. The current number is printed
 * inside the bar, a text from labels sits under each boundary, and a bubble above each boundary
 * shows its value. setLevels and setCurrentValue store the data and invalidate; onDraw then
 * recomputes all geometry from the measured size and calls the bar, rate-label and level-bubble
 * painters in turn. getFillRatio maps a value to its fraction of the bar width, and the same equal
 * spacing places ticks, labels and bubbles. The painters share textPaint and layerPaint, so each
 * one sets the attributes it needs before drawing.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torroren.business.R;

import app.util.BusinessLogger;
import app.util.RoundRectPathUtil;

public class CommissionProgressView extends View {

    public Context context;

    // 进度条区域
    public int chartLeft, chartTop, chartRight, chartBottom;

    // 画笔与混合模式
    public Paint textPaint;
    /**
     * Serves both as the paint passed to saveLayer and as the paint for drawing inside those
     * layers; its xfermode is reset to null after each use.
     */
    public Paint layerPaint;
    /**
     * XOR makes the value text change colour where it overlaps the fill (see drawProgressBar).
     */
    public PorterDuffXfermode xorMode;
    /**
     * SRC_IN clips the fill rectangle to the rounded track already drawn in the same layer.
     */
    public PorterDuffXfermode srcInMode;

    public int trackColor;
    public int progressColor;
    public int thumbColor;
    public int tickColor;

    public int inactiveTextColor;
    public int activeTextColor;
    public int labelTextColor;
    /**
     * Text sizes in pixels, recomputed on every onDraw from the view height.
     */
    public int labelTextSize;
    public int valueTextSize;

    public int labelPadding;

    /**
     * Track corner radius in pixels; twice this value is also the threshold that chooses the
     * drawing branch in drawProgressBar.
     */
    public int cornerRadius;

    /**
     * Half the base width of the bubble pointer, and its height.
     */
    public int arrowSize;

    // 档位刻度值
    public int[] levels;
    // 档位文字
    public String[] labels;
    /**
     * Largest entry of levels; values at or above it fill the whole bar and add to overflow.
     */
    public int maxValue;

    // 当前值
    public int currentValue = 0;
    // 超出
    public int overflow;
    // 单位
    public String unitSuffix;

    public CommissionProgressView(Context context) {
        this(context, null);
    }

    public CommissionProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 默认3档提成
    public CommissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        levels = new int[]{0, 20, 100, 200}; // 三档分界值（单位：粉）
        labels = new String[]{"5%", "4.5%", "5%", "4%"}; // 三档抽成比例
        maxValue = 200;
        // initPaints reads colours through context, so context must be assigned before this call.
        initPaints();
    }

    /**
     * 设置提成档位
     *
     * @param levels        档位分界值
     * @param labels        档位提成标签
     * @param currentLevels 当前值
     */
    public void setLevels(int[] levels, String[] labels, int currentLevels) {
        // levels must be ascending for the segment search in getFillRatio and the clamping in
        // setCurrentValue; labels is drawn one entry per boundary and must not be longer than
        // levels.
        this.levels = levels;
        this.labels = labels;
        int max = 0;
        for (int i = 0; i < levels.length; i++) {
            max = Math.max(max, levels[i]);
        }
        // The running maximum starts at 0, so maxValue is never negative.
        maxValue = max;
        // Re-clamps the supplied value against the new levels and triggers a redraw.
        setCurrentValue(currentLevels);
    }

    /**
     * 设置当前提成值
     *
     * @param value 当前值（单位：粉）
     */
    public void setCurrentValue(int value) {
        // Example with the default levels: a value of 250 gives overflow 50 and currentValue 200,
        // so the bar is full and the text still reads 250.
        if (value > maxValue) {
            overflow = value - maxValue;
        } else {
            overflow = 0;
        }
        // Clamping uses the first and last entries, so currentValue stays within the bar's range;
        // a value below levels[0] is raised to it and the difference is not kept.
        if (value > levels[levels.length - 1]) {
            value = levels[levels.length - 1];
        } else if (value < levels[0]) {
            value = levels[0];
        }
        currentValue = value;
        invalidate();
    }
    // 返回填充比例（0.0~1.0）
    private double getFillRatio(int value) {
        // Each gap between consecutive levels gets 1/(n-1) of the width, interpolated linearly
        // inside the gap. With the default levels, a value of 60 falls in [20,100) at i=1, giving
        // 1/3 * (1 + 40/80) = 0.5.
        for (int i = 0; i < levels.length; i++) {
            // This is checked before the range test, so the top value, which has no following gap,
            // returns 1.0.
            if (value >= maxValue) {
                return 1.0;
            }
            if (value >= levels[i] && value < levels[i + 1]) {
                double x = 1.0 / (levels.length - 1) * (i + (value - levels[i]) / (double) (levels[i + 1] - levels[i]));
                BusinessLogger.logWarn("x:" + x);
                return x;
            }
        }
        return 0.0;
    }

    /**
     * Must run after context is assigned; the colours come from app resources, while cornerRadius
     * and labelPadding are fixed pixel values.
     */
    private void initPaints() {
        unitSuffix = "粉丝";
        textPaint = new Paint();
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        layerPaint.setAntiAlias(true);
        xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        trackColor = context.getResources().getColor(R.color.gray_light);
        progressColor = context.getResources().getColor(R.color.blue);
        thumbColor = context.getResources().getColor(R.color.white);
        tickColor = context.getResources().getColor(R.color.white);
        inactiveTextColor = context.getResources().getColor(R.color.gray_light);
        activeTextColor = context.getResources().getColor(R.color.orange_light);
        labelTextColor = context.getResources().getColor(R.color.white);
        cornerRadius = 10;
        labelPadding = 12;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (canvas) {
            // The bar spans 10%–90% of the width and 30%–80% of the height, leaving room above for
            // the bubbles and below for the labels. Example: a 1000x280 view gives a bar from
            // (100,84) to (900,224), label text 46, value text 35 and arrow 10.
            chartLeft = getMeasuredWidth() / 10;
            chartTop = getMeasuredHeight() * 3 / 10;
            chartRight = getMeasuredWidth() * 9 / 10;
            chartBottom = getMeasuredHeight() * 8 / 10;
            labelTextSize = getMeasuredHeight() / 6;
            valueTextSize = getMeasuredHeight() / 8;
            arrowSize = getMeasuredHeight() / 28;

            // First clears to transparent, then paints an opaque white background beneath
            // everything.
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            canvas.drawColor(Color.WHITE);

            // The bubbles and rate labels are drawn after the bar, and each painter sets
            // textPaint's size and colour itself because the previous one changed them.
            drawProgressBar(canvas, chartLeft, chartTop, chartRight, chartBottom, currentValue);
            drawRateLabels(canvas, chartLeft, chartRight, chartBottom);
            drawLevelLabels(canvas, chartLeft, chartRight, chartTop);
        }
    }


    private void drawProgressBar(Canvas canvas, int left, int top, int right, int bottom, int value) {
        // Near either end (fill narrower than two corner radii, or ending within two radii of the
        // right edge), the fill is drawn as a plain rectangle clipped to the track inside a layer.
        // Example: width 800 and radius 10 choose this branch below 20 px of fill (ratio 0.025) or
        // above 780 px.
        int width = right - left;
        // 填充过短或接近末端时，直接在图层内裁剪绘制
        if (width * getFillRatio(value) < cornerRadius * 2 || left + width * getFillRatio(value) > right - cornerRadius * 2) {
            // The layer isolates the SRC_IN compositing so it only sees the track drawn here, not
            // the white background.
            int saveCount = canvas.saveLayer(left, top, right, bottom, layerPaint, Canvas.ALL_SAVE_FLAG);
            layerPaint.setColor(trackColor);
            canvas.drawPath(RoundRectPathUtil.createCornerPath(left, right, top, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius), layerPaint);
            layerPaint.setXfermode(srcInMode);
            layerPaint.setColor(progressColor);
            canvas.drawRect(new Rect(left, top, left + (int) (width * getFillRatio(value)), bottom), layerPaint);
            layerPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
            // With a short fill the text sits mostly over the track, so it takes the progress
            // colour; otherwise it uses thumbColor over the fill.
            if (width * getFillRatio(value) < cornerRadius * 2) {
                textPaint.setColor(progressColor);
            } else {
                textPaint.setColor(thumbColor);
            }
            drawValueText(canvas, left, right, top, bottom, textPaint);
        } else {
            // Middle case: the track is drawn first, then the fill path in thumbColor as an
            // underlay, which shows only where the XOR step below empties the layer.
            textPaint.setColor(trackColor);
            canvas.drawPath(RoundRectPathUtil.createCornerPath(left, right, top, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius), textPaint);
            textPaint.setColor(thumbColor);
            canvas.drawPath(RoundRectPathUtil.createCornerPath(left, left + (int) (width * getFillRatio(value)), top, bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius), textPaint);
            // Inside the layer, the value text is drawn in progressColor and then the fill path is
            // XORed over it. Fill without text becomes progressColor, and text without fill stays
            // progressColor over the track. Where both overlap, the layer is emptied so the
            // thumbColor underlay shows, and the digits change colour at the fill edge.
            int saveCount = canvas.saveLayer(left, top, right, bottom, layerPaint, Canvas.ALL_SAVE_FLAG);
            layerPaint.setColor(progressColor);
            drawValueText(canvas, left, right, top, bottom, layerPaint);
            layerPaint.setXfermode(xorMode);
            // Passes 0 for two of the corner radii, unlike the underlay path drawn before it.
            canvas.drawPath(RoundRectPathUtil.createCornerPath(left, left + (int) (width * getFillRatio(value)), top, bottom, cornerRadius, 0, cornerRadius, 0), layerPaint);
            // Reset so the shared paint and the next saveLayer are not left in XOR mode.
            layerPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
        // Ticks are drawn on top of whichever branch ran.
        drawTicks(canvas, left, right, top, bottom);
    }

    // 绘制数值文字
    private void drawValueText(Canvas canvas, int left, int right, int top, int bottom, Paint paint) {
        // The text is half the bar height, and the baseline is placed so the span from ascent to
        // bottom is centred vertically; ascent is negative, hence the subtraction.
        int barHeight = bottom - top;
        paint.setTextSize(barHeight / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int y = top + (barHeight - fm.ascent - fm.bottom) / 2;
        // Adding overflow restores the unclamped value for inputs above maxValue.
        canvas.drawText(currentValue + overflow + "", left + (right - left) / 2, y, paint);
    }

    private void drawTicks(Canvas canvas, int left, int right, int top, int bottom) {
        // Only inner boundaries get ticks, placed with the same equal spacing as getFillRatio, so
        // with four levels they sit at 1/3 and 2/3 of the width. Each tick is a 1 px wide mark
        // covering the top and bottom eighths of the bar.
        for (int i = 1; i < levels.length - 1; i++) {
            textPaint.setColor(tickColor);
            int barHeight = bottom - top;
            int xPos = left + (right - left) * i / (levels.length - 1);
            canvas.drawRect(new Rect(xPos - 1, top, xPos, top + barHeight / 8), textPaint);
            canvas.drawRect(new Rect(xPos - 1, top + barHeight * 7 / 8, xPos, bottom), textPaint);
        }
    }

    private void drawRateLabels(Canvas canvas, int left, int right, int bottom) {
        textPaint.setTextSize(labelTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        // The baseline is one label text height below the bar.
        int labelY = bottom + labelTextSize;
        for (int i = 0; i < labels.length; i++) {
            // A label is active when currentValue equals its level or lies strictly inside the gap
            // to the next level; for the last entry the comparison is with itself, so only
            // equality counts. With the default levels and value 20, index 1 is active and index 0
            // is not.
            if (currentValue == levels[i] || (currentValue > levels[i] && currentValue < levels[i < levels.length - 1 ? i + 1 : i])) {
                textPaint.setColor(activeTextColor);
            } else {
                textPaint.setColor(inactiveTextColor);
            }
            int xPos = left + (right - left) * i / (levels.length - 1);
            canvas.drawText(labels[i], xPos, labelY, textPaint);
        }
    }

    private void drawLevelLabels(Canvas canvas, int left, int right, int top) {
        textPaint.setTextSize(valueTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        for (int i = 0; i < levels.length; i++) {
            // The level equal to maxValue gets the suffix with a leading '+'; unitSuffix is
            // rewritten on every iteration.
            if (levels[i] == maxValue) {
                unitSuffix = "+粉丝";
            } else {
                unitSuffix = "粉丝";
            }
            float textWidth = textPaint.measureText(levels[i] + unitSuffix);
            int xPos = left + (right - left) * i / (levels.length - 1);
            // The text baseline sits labelPadding + arrowSize above the bar. The bubble runs from
            // one text size above that baseline down to the baseline plus the font's bottom, where
            // the pointer begins.
            int rectTop = top - labelPadding - arrowSize - valueTextSize;
            int triTop = top - labelPadding - arrowSize + fm.bottom;
            int padding = 4;
            // The bubble and its pointer share this colour; the text is drawn afterwards in
            // labelTextColor.
            textPaint.setColor(context.getResources().getColor(R.color.orange_light));
            canvas.drawPath(RoundRectPathUtil.createCornerPath(xPos - textWidth / 2 - padding, xPos + padding + textWidth / 2, rectTop, triTop, padding, padding, padding, padding), textPaint);
            // A downward triangle 2*arrowSize wide, with its tip arrowSize+1 px below the bubble's
            // lower edge.
            Path trianglePath = new Path();
            trianglePath.moveTo(xPos, triTop + arrowSize + 1);
            trianglePath.lineTo(xPos - arrowSize, triTop);
            trianglePath.lineTo(xPos + arrowSize, triTop);
            trianglePath.close();
            canvas.drawPath(trianglePath, textPaint);
            textPaint.setColor(labelTextColor);
            canvas.drawText(levels[i] + unitSuffix, xPos, top - labelPadding - arrowSize, textPaint);
        }
    }


}
