/*
 * Draws a horizontally scrolling bar chart of PillarItem values on a blue band, with the selected
 * bar under a white pointer at centerX; lower indices sit to its right and higher ones to its
 * left. Dragging sets scrollOffset directly, a tap is turned into a pixel distance that
 * snapHandler animates, and a fling passes its velocity to flingHandler. Whichever bar covers
 * centerX while drawing becomes currentIndex and is reported to the listener. When a gesture ends,
 * selectedIndex takes currentIndex and scrollOffset returns to 0, which re-centres that bar.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.PillarItem;

import java.math.BigDecimal;
import java.util.List;

import app.util.DensityUtils;

import app.util.ResourceUtils;

public class PillarView extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * The tallest bar uses this fraction of the space above the baseline.
     */
    public float heightRatio = 0.8f;

    /**
     * snapHandler stops stepping once the remaining distance falls within plus or minus this
     * value.
     */
    public float scrollThreshold = DensityUtils.scaleToPx(20);
    /**
     * A fling continues only while the remaining velocity is above this; each step also subtracts
     * it from that velocity.
     */
    public int flingThreshold = 350;
    public int barWidth, barGap, height, width, baseline, selectedColor, unselectedColor, accentColor, secondaryColor;
    public float centerX, scrollOffset, maxBarHeight, triangleWidth, triangleHeight;
    public boolean animating;
    public boolean flinging;
    public int currentIndex;
    public int selectedIndex;
    public List<PillarItem> items;
    public Paint paint;
    public Path trianglePath;
    public GradientDrawable shadowDrawable;
    public GestureDetector gestureDetector;
    public OnPillarSelectListener selectListener;
    /**
     * -1 means the maximum is not computed yet; getBarHeight fills it in lazily and setItems
     * resets it.
     */
    public double maxValue = -1;
    public int labelPadding = DensityUtils.scaleToPx(8);

    public PillarView(Context context) {
        this(context, null);
    }

    public PillarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, this);

        paint = new Paint();
        trianglePath = new Path();
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{43758, 671110262});
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // While a fling is animating, scrollOffset is left alone so the fling keeps its position.
        if (flinging) {
            return false;
        }

        scrollOffset = 0;
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All layout metrics and colours are recomputed on every frame from the current size.
        height = getHeight();
        width = getWidth();
        baseline = height - DensityUtils.dpToPx(23);
        maxBarHeight = baseline * heightRatio;

        barWidth = DensityUtils.scaleToPx(36);
        barGap = DensityUtils.scaleToPx(12);
        // Places the selected bar in the third slot from the right: two bar-plus-gap slots and one
        // more gap separate its centre from the right edge by half a bar.
        centerX = width - (barWidth + barGap) * 2 - barGap - barWidth / 2;

        selectedColor = getResources().getColor(R.color.white);
        unselectedColor = getResources().getColor(R.color.pillar_unselected);
        triangleWidth = DensityUtils.scaleToPx(8);
        triangleHeight = DensityUtils.dpToPx(5);
        accentColor = getResources().getColor(R.color.blue);
        secondaryColor = getResources().getColor(R.color.three_level);
        drawContent(canvas);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("view", velocityX + "");
        if (items != null && items.size() > 0) {
            // The x velocity, truncated to an int, is carried as the message's what value.
            flingHandler.sendEmptyMessageDelayed((int)velocityX, 10);
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (animating) {
            return false;
        }

        // This is the total displacement since the down event, so each call replaces the offset
        // rather than adding to it.
        scrollOffset = e2.getX() - e1.getX();
        invalidate();
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float delta = centerX - e.getX();
        if (delta < 0) {
            delta = -delta;
        }
        if (items != null && items.size() > 0 && delta > barWidth / 2 + barGap / 2) {
            // Counts how many bar slots the tap lies beyond the centre bar. Taking 1 px per unit
            // (bar 36, gap 12), a tap 100 px left of centre gives (int)((100 - 24) / 48) + 1 = 2,
            // so distance = 96.
            int tapPosIndex = (int) ((delta - barWidth / 2 - barGap / 2) / (barWidth + barGap)) + 1;
            float distance = (barWidth + barGap) * tapPosIndex;

            if (centerX - e.getX() > 0) {
                // The distance is capped at the number of bars that exist on that side, so a tap
                // past the last bar stops at it.
                if ((items.size() - selectedIndex - 1) * (barWidth + barGap) < distance) {
                    distance = (items.size() - selectedIndex - 1) * (barWidth + barGap);
                }
            } else {
                if (selectedIndex * (barWidth + barGap) < distance) {
                    distance = selectedIndex * (barWidth + barGap);
                }
            }

            Message message = new Message();
            // A tap left of centre gives a positive distance; a positive offset moves bars right,
            // which brings higher indices to the centre.
            message.what = centerX - e.getX() > 0 ? (int)distance : (int)-distance;

            snapHandler.sendMessageDelayed(message, 10);
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // On release without a fling, the bar now under the centre becomes selected and the offset
        // is cleared.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!flinging) {
                selectedIndex = currentIndex;
                scrollOffset = 0;
                invalidate();
            }
        }

        return true;
    }

    public Handler snapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (flinging) {
                return;
            }

            // Moves 20 scaled px every 10 ms. In the example above, what = 96 steps to 76, 56, 36,
            // then 16 and stops after an 80 px shift. Bar +2 then spans centerX, so selectedIndex
            // becomes it and the offset resets.
            if (msg.what > scrollThreshold || msg.what < -scrollThreshold) {
                animating = true;
                int speed;
                if (msg.what > 0) {
                    speed = DensityUtils.scaleToPx(20);
                } else {
                    speed = -DensityUtils.scaleToPx(20);
                }

                scrollOffset += speed;
                invalidate();

                Message message = Message.obtain();
                message.what = msg.what - speed;
                snapHandler.sendMessageDelayed(message, 10);
            } else {
                animating = false;
                scrollOffset = 0;
                selectedIndex = currentIndex;
                invalidate();
            }
        }
    };

    public Handler flingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each step adds velocity / 120 (integer division) and then shrinks the velocity by
            // 350. For example, 1000 adds 8, then 650 adds 5, then 300 ends the fling and commits
            // the current bar.
            if (msg.what > flingThreshold) {

                flinging = true;

                scrollOffset += msg.what / 120;

                // When the fling runs past the last item, it jumps straight to that item and
                // reports it.
                if (scrollOffset >= (barWidth + barGap) * (items.size() - selectedIndex)) {
                    Log.d("view", "over ++");

                        flinging = false;
                        scrollOffset = 0;
                    selectedIndex = items.size() - 1;
                    if (currentIndex != selectedIndex && selectListener != null) {
                        selectListener.onSelected(selectedIndex);
                    }
                    currentIndex = selectedIndex;
                    invalidate();
                } else {
                    invalidate();
                    flingHandler.sendEmptyMessageDelayed(msg.what - flingThreshold, 10);
                }

            } else if (msg.what < -flingThreshold) {

                flinging = true;

                scrollOffset += msg.what / 120;

                // When the fling runs past index 0, it jumps straight to the first item and
                // reports it.
                if (scrollOffset <= -(barWidth + barGap) * (selectedIndex + 1)) {
                    Log.d("view", "over --");
                    flinging = false;
                    scrollOffset = 0;
                    selectedIndex = 0;
                    if (currentIndex != 0 && selectListener != null) {
                        selectListener.onSelected(0);
                    }
                    currentIndex = 0;
                    invalidate();
                } else {
                    invalidate();
                    flingHandler.sendEmptyMessageDelayed(msg.what + flingThreshold, 10);
                }
            } else {
                flinging = false;
                selectedIndex = currentIndex;
                scrollOffset = 0;
                invalidate();
            }
        }
    };

    /**
     * Draws a bar with an index below the selected one, to the right of the centre; relativePos 1
     * puts it one full slot right of the centre bar.
     */
    private boolean drawLeftBar(int barPos, Canvas canvas, Paint paint) {
        boolean overRange;
        int relativePos = selectedIndex - barPos;
        float startX = centerX + barWidth / 2 + barGap + (barWidth + barGap) * (relativePos - 1) + scrollOffset;
        float endX = startX + barWidth;


        float barHeight = getBarHeight(barPos);
        float startY = baseline - barHeight;

        // Selection is decided while drawing, so the listener fires from inside onDraw whenever a
        // different bar crosses centerX.
        boolean isSelected = centerX >= startX && centerX <= (startX + barWidth);
        if (isSelected && currentIndex != barPos) {
            currentIndex = barPos;
            if (selectListener != null) {
                selectListener.onSelected(barPos);
            }
        }

        drawYearLine(canvas, startX, barPos, paint);

        paint.setColor(isSelected ? selectedColor : unselectedColor);
        canvas.drawRect(startX, startY, endX, baseline, paint);
        drawValue(barPos, canvas, paint, startX, startY);
        paint.setColor(isSelected ? accentColor : secondaryColor);
        paint.setTextSize(DensityUtils.scaleToPx(12));
        drawDate(barPos, canvas, startX, paint);
        // Returns true once the bar starts at or past the right edge, which ends that drawing
        // loop.
        overRange = startX >= width;

        return overRange;
    }

    private void drawContent(Canvas canvas) {
        paint.setAntiAlias(true);


        synchronized (this) {
            paint.setColor(getResources().getColor(R.color.blue));
            canvas.drawRect(0, 0, width, baseline, paint);

            if (items != null && items.size() > 0) {
                // The first loop walks from the centre to the right through lower indices; the
                // second walks from the centre to the left through higher indices. Each loop stops
                // at the first bar that is off screen.
                for (int i = selectedIndex - 1; i >= 0; i--) {
                    if (drawLeftBar(i, canvas, paint)) {
                        break;
                    }
                }

                for (int i = selectedIndex; i < items.size(); i++) {
                    if (drawRightBar(i, canvas, paint)) {
                        break;
                    }
                }
            }
        }

        // Drawn after the bars, so the gradient covers the bottom 40 dp of each bar above the
        // baseline.
        shadowDrawable.setBounds(0, baseline - DensityUtils.dpToPx(40), width, baseline);
        shadowDrawable.draw(canvas);


        // A small white triangle on the baseline marks centerX, the point that decides which bar
        // is selected.
        trianglePath.reset();
        trianglePath.moveTo(centerX - triangleWidth / 2, baseline);
        trianglePath.lineTo(centerX, baseline - triangleHeight);
        trianglePath.lineTo(centerX + triangleWidth / 2, baseline);
        trianglePath.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(trianglePath, paint);

    }

    /**
     * Starts at 12 scaled px and drops 1 px at a time until the text is no wider than a bar.
     */
    private float getFittedTextSize(Paint paint, String text) {
        paint.setTextSize(DensityUtils.scaleToPx(12));
        float textWidth = paint.measureText(text);

        if (textWidth > barWidth) {
            while (textWidth > barWidth) {
                paint.setTextSize(paint.getTextSize() - 1);
                textWidth = paint.measureText(text);
            }

            return paint.getTextSize();
        }

        return DensityUtils.scaleToPx(12);
    }

    private float getFittedDateSize(Paint paint, String text) {
        paint.setTextSize(DensityUtils.scaleToPx(12));
        float textWidth = paint.measureText(text);
        // Date labels may extend labelPadding beyond the bar width before they shrink.
        if (textWidth > barWidth + labelPadding) {
            while (textWidth > barWidth + labelPadding) {
                paint.setTextSize(paint.getTextSize() - 1);
                textWidth = paint.measureText(text);
            }

            return paint.getTextSize();
        }

        return DensityUtils.scaleToPx(12);
    }

    private boolean drawRightBar(int barPos, Canvas canvas, Paint paint) {
        boolean overRange;
        int relativePos = barPos - selectedIndex;
        // Bars with higher indices are placed one slot further left per step; relativePos 0
        // centres the selected bar on centerX.
        float startX = centerX - barWidth / 2 - (barWidth + barGap) * relativePos + scrollOffset;
        float endX = startX + barWidth;


        float barHeight = getBarHeight(barPos);
        float startY = baseline - barHeight;

        boolean isSelected = centerX >= startX && centerX <= (startX + barWidth);
        if (isSelected && currentIndex != barPos) {
            currentIndex = barPos;
            if (selectListener != null) {
                selectListener.onSelected(barPos);
            }
        }

        paint.setColor(isSelected ? selectedColor : unselectedColor);
        canvas.drawRect(startX, startY, endX, baseline, paint);
        drawValue(barPos, canvas, paint, startX, startY);

        paint.setColor(isSelected ? accentColor : secondaryColor);
        paint.setTextSize(DensityUtils.scaleToPx(12));
        drawDate(barPos, canvas, startX, paint);
        drawYearLine(canvas, startX, barPos, paint);
        // Returns true once the bar starts at or past the left edge, which ends that drawing loop.
        overRange = startX <= 0;

        return overRange;
    }

    private void drawYearLine(Canvas canvas, float startX, int barPos, Paint paint) {
        if (items != null && items.get(barPos).showYearLine) {
            paint.setColor(ResourceUtils.getColor(R.color.year_line));
            // Draws a divider 2 scaled px wide, centred in the gap to the right of the bar and
            // running from 26 dp down to the baseline, with the year text centred above it at 24
            // dp.
            canvas.drawRect(startX + barWidth + barGap / 2 - DensityUtils.scaleToPx(2) / 2, DensityUtils.dpToPx(26), startX + barWidth + barGap / 2 + DensityUtils.scaleToPx(2) / 2, baseline, paint);
            paint.setTextSize(DensityUtils.scaleToPx(12));
            canvas.drawText(items.get(barPos).year + "", startX + barWidth + barGap / 2 - paint.measureText(items.get(barPos).year + "") / 2, DensityUtils.dpToPx(24), paint);
        }
    }

    private void drawDate(int barPos, Canvas canvas, float startX, Paint paint) {
        paint.setTextSize(getFittedDateSize(paint, items.get(barPos).date));
        float startDateX = startX + (barWidth - paint.measureText(items.get(barPos).date)) / 2;
        float startDateY = baseline + DensityUtils.dpToPx(15);
        canvas.drawText(items.get(barPos).date, startDateX, startDateY, paint);
    }

    private void drawValue(int barPos, Canvas canvas, Paint paint, float startX, float startY) {
        // The value is rounded half-up to two decimals with trailing zeros dropped, so 12.50 shows
        // as 12.5 and 100 as 100 (toPlainString avoids exponent form).
        String value = "￥" + new BigDecimal(items.get(barPos).value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        paint.setTextSize(getFittedTextSize(paint, value));
        float textWidth = paint.measureText(value);
        canvas.drawText(value, startX + (barWidth - textWidth) / 2, startY - DensityUtils.dpToPx(4), paint);
    }

    /**
     * Height is proportional to the largest value; for example, a value of 50 with a maximum of
     * 200 gets a quarter of maxBarHeight. Values of zero or less get no bar.
     */
    private float getBarHeight(int barPos) {
        if (maxValue < 0) {
            maxValue = computeMaxValue();
        }

        float barHeight;
        if (items.get(barPos).value > 0) {
            barHeight = (float) ((items.get(barPos).value / maxValue) * maxBarHeight);
        } else {
            barHeight = 0;
        }

        return barHeight;
    }

    private double computeMaxValue() {
        maxValue = 0;
        if (items != null) {
            for (PillarItem item :
                    items) {
                // The maximum starts at 0, so negative values never become the maximum.
                maxValue = new BigDecimal(maxValue).compareTo(new BigDecimal(item.value)) > 0 ? maxValue : new BigDecimal(item.value).doubleValue();
            }
        }
        return maxValue;
    }

    public void setOnSelectListener(OnPillarSelectListener listener) {
        selectListener = listener;
    }

    /**
     * The list is kept by reference; the cached maximum and both indices are reset, so the chart
     * restarts at index 0.
     */
    public void setItems(List<PillarItem> items) {
        maxValue = -1;
        this.items = items;
        selectedIndex = 0;
        currentIndex = 0;
        invalidate();
    }

    public interface OnPillarSelectListener {
        void onSelected(int pos);
    }
}
