/*
 * Draws a rounded card for one time slot: a white or app-coloured rounded background, a thin grey
 * outline, then one grey block for each busy interval, placed in proportion to where it falls
 * between startTime and endTime. After the blocks it draws the view's own text, then at most one
 * corner badge. setData stores the slot and a copy of the busy list and asks for a redraw. onDraw
 * caches the laid-out size in viewWidth and viewHeight, which all the drawing helpers read for
 * their geometry.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.BusyTime;

import java.util.ArrayList;

import app.util.RoundRectPathUtil;

public class LumpOfTimeView extends TextView {
    public Context context;

    public Paint paint;

    /**
     * Shared by the background, the outline, the busy-block ends and the badge tab, so one change
     * keeps all their curves matched.
     */
    public float cornerRadius = 10;
    public float viewWidth;
    public float viewHeight;
    public ArrayList<BusyTime> busyTimes = null;
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Set in setData as endTime - startTime; it is the divisor that maps busy times to x
     * positions.
     */
    public long duration = 0;
    public int busyColor = Color.parseColor("#dddddd");
    /**
     * Together with labelPadding this sizes the square badge at the bottom-right corner: each side
     * is labelTextSize + 2 * labelPadding, which is 30 px with the defaults.
     */
    public int labelTextSize = 18;
    public int labelPadding = 6;
    /**
     * Stroke of the badge outline; borderWidth below is the stroke of the plain grey outline drawn
     * on every card.
     */
    public float strokeWidth = 4;
    public float borderWidth = 1.2f;

    public boolean isBusy = false;

    public boolean isFake = false;

    public boolean highlighted = false;

    public boolean whiteBackground = true;

    public LumpOfTimeView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        this.context = context;
    }

    public LumpOfTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        this.context = context;
    }

    /**
     * The view's text is not touched here, only the slot range, busy list and flags, followed by a
     * redraw.
     */
    public void setData(long startTime, long endTime, ArrayList<BusyTime> busyTimes, boolean isBusy, boolean fake) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        // A shallow copy, so later edits to the caller's list do not show in this view; a null
        // list throws here.
        this.busyTimes = new ArrayList<>(busyTimes);
        this.isBusy = isBusy;
        isFake = fake;

        invalidate();
    }

    /**
     * There is no invalidate here, so the change only shows on the next redraw; setWhiteBackground
     * behaves the same.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The non-zero guards keep the last known size while the view has not been laid out yet.
        if (getWidth() != 0 && viewWidth != getWidth()) {
            viewWidth = getWidth();
        }

        if (getHeight() != 0 && viewHeight != getHeight()) {
            viewHeight = getHeight();
        }

        if (whiteBackground) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(context.getResources().getColor(R.color.background_app));
        }
        // The background covers the whole view with all four corners rounded; the busy blocks are
        // then painted on top of it.
        canvas.drawPath(RoundRectPathUtil.createCornerPath(0, getWidth(), 0, getHeight(), cornerRadius, cornerRadius, cornerRadius, cornerRadius), paint);
        drawBorder(canvas);
        if (this.busyTimes != null) {
            for (BusyTime item :
                    this.busyTimes) {
                drawBusyTime(item, canvas, paint);
            }
        }

        // Called after the busy blocks so the text stays visible over the grey fill, and before
        // the badge so the badge covers the text.
        super.onDraw(canvas);

        // Only one badge is drawn, in priority order: fake, then busy, then the blue chevron for a
        // highlighted slot.
        if (isFake) {
            drawLabel(canvas, "假");
        } else if (isBusy) {
            drawLabel(canvas, "忙");
        } else if (highlighted) {
            drawChevronLabel(canvas, context.getResources().getColor(R.color.blue));
        }

    }

    public ArrayList<BusyTime> getBusyTimes(){
        return busyTimes;
    }

    public void setWhiteBackground(boolean whiteBackground) {
        this.whiteBackground = whiteBackground;
    }

    /**
     * Maps one busy interval onto the x axis. With startTime 0, endTime 3,600,000 ms, viewWidth
     * 300 and a busy period from 900,000 to 2,700,000 ms, left = 75 and right = 225, and all four
     * corners are square because neither end touches an edge.
     */
    private void drawBusyTime(BusyTime busyTime, Canvas canvas, Paint paint) {
        float left = 0;
        float right = viewWidth;
        boolean rBottomLeft = false;
        boolean rBottomRight = false;
        boolean rTopRight = false;
        boolean rTopLeft = false;
        float viewTop = 0;
        float viewBottom = viewHeight;

        //画空闲块的好看逻辑 非整块范围 一边圆一边直角等。。
        paint.setColor(busyColor);
        // The left edge moves in only when the busy period starts at least one minute after the
        // slot; otherwise the block starts at 0 and keeps rounded left corners.
        if (startTime < busyTime.getStartTime() && Math.abs(startTime - busyTime.getStartTime()) >= 60 * 1000) {
            float leftDelta = (busyTime.getStartTime() - startTime) * viewWidth / duration;
            // Clamps the edge to between cornerRadius and viewWidth - cornerRadius, so a square
            // block end never cuts into a rounded corner of the card.
            if (leftDelta < cornerRadius) {
                leftDelta = cornerRadius;
            } else if (viewWidth - leftDelta < cornerRadius) {
                leftDelta = viewWidth - cornerRadius;
            }

            left = leftDelta;
        }

        if (endTime > busyTime.getEndTime() && Math.abs(endTime - busyTime.getEndTime()) >= 60 * 1000) {
            // Measured from startTime, the same origin as the left edge, not from endTime.
            float rightDelta = (busyTime.getEndTime() - startTime) * viewWidth / duration;
            if (rightDelta < cornerRadius) {
                rightDelta = cornerRadius;
            } else if (viewWidth - rightDelta < cornerRadius) {
                rightDelta = viewWidth - cornerRadius;
            }

            right = rightDelta;
        }

        // Corners are rounded only on a side where the block reaches the card edge, so the block
        // follows the card's outline there.
        if (left == 0) {
            rTopLeft = true;
            rBottomLeft = true;
        }

        if (right == viewWidth) {
            rTopRight = true;
            rBottomRight = true;
        }

        canvas.drawPath(RoundRectPathUtil.createCornerPath(left, right, viewTop, viewBottom,
                rTopLeft ? cornerRadius : 0, rTopRight ? cornerRadius : 0,
                rBottomLeft ? cornerRadius : 0, rBottomRight ? cornerRadius : 0), paint);
    }

    private void drawLabel(Canvas canvas, String text) {
        drawLabelWithColor(canvas, text, Color.RED);
    }

    /**
     * Draws a blue frame and a bottom-right tab with a white check-mark stroke in it, instead of
     * text.
     */
    private void drawChevronLabel(Canvas canvas, int color) {
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(color);
        //设置边框
        RectF oval = new RectF(strokeWidth / 2 - 1f, strokeWidth / 2 - 1f, viewWidth -  strokeWidth / 2 + 1f, viewHeight - strokeWidth / 2 + 1f);
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, borderPaint);

        borderPaint.setStrokeWidth(0);
        borderPaint.setStyle(Paint.Style.FILL);
        //背景遮罩
        canvas.drawPath(RoundRectPathUtil.createCornerPath(viewWidth - labelTextSize - 2 * labelPadding, viewWidth,
                viewHeight - labelTextSize - 2 * labelPadding, viewHeight, cornerRadius, 0, 0, cornerRadius), borderPaint);


        borderPaint.setTextSize(labelTextSize);
        borderPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setTypeface(Typeface.DEFAULT);

        //画箭头
        float height = viewHeight - (viewHeight - labelTextSize - labelPadding * 2);
        height /= 10;
        float startX = viewWidth - labelTextSize - labelPadding * 2 + labelPadding;
        float endX = viewWidth - labelPadding;
        float startY = viewHeight - labelPadding - height;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        float beginY = viewHeight - labelTextSize - labelPadding * 2 + labelPadding + height;
        float downY = startY - (startY - beginY) / 2;
        float rightY = startY - (startY - beginY);
        canvas.drawLine(startX, downY, startX + (endX - startX) / 3,
                startY, borderPaint);
        canvas.drawLine(startX + (endX - startX) / 3,
                startY, endX, rightY, borderPaint);
        borderPaint.setStrokeWidth(0);
    }

    private void drawLabelWithColor(Canvas canvas, String text, int color) {
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(color);
        //设置边框
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, viewWidth -  strokeWidth / 2 , viewHeight - strokeWidth / 2);
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, borderPaint);

        borderPaint.setStrokeWidth(0);
        borderPaint.setStyle(Paint.Style.FILL);
        //背景遮罩
        canvas.drawPath(RoundRectPathUtil.createCornerPath(viewWidth - labelTextSize - 2 * labelPadding, viewWidth,
                viewHeight - labelTextSize - 2 * labelPadding, viewHeight, cornerRadius, 0, 0, cornerRadius), borderPaint);


        borderPaint.setTextSize(labelTextSize);
        borderPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setTypeface(Typeface.DEFAULT);

        //写标签文本
        borderPaint.setColor(Color.WHITE);
        // The text is centred at the middle of the tab. With the defaults x = viewWidth - 15
        // (labelTextSize / 2 is integer division, so 9); the baseline is at viewHeight - 11,
        // pushed down by strokeWidth.
        canvas.drawText(text, viewWidth - labelTextSize / 2 - labelPadding, viewHeight - labelTextSize / 2 - labelPadding + strokeWidth, borderPaint);
    }

    private void drawBorder(Canvas canvas) {
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.parseColor("#c1c1c1"));
        //设置边框
        RectF oval = new RectF(borderWidth / 2, borderWidth / 2, viewWidth -  borderWidth / 2 , viewHeight - borderWidth / 2);
        canvas.drawRoundRect(oval, cornerRadius, cornerRadius, borderPaint);
    }
}
