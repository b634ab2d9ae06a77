/*
 * Shrinks the text size one pixel at a time until the whole text fits on a single line within the
 * width minus padding, stopping at minSize (10 px). The start size comes from the view's own text
 * size, or 200 px if that is 10 or less. The fit runs again whenever the width or the text
 * changes.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class MySingleLineTextView extends android.support.v7.widget.AppCompatTextView {
    public static float minTextSize = 10F;

    public Paint textPaint;
    public float textSize;
    public float minSize;
    public static float defaultTextSize = 200F;

    public MySingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Worked example: start size 200, width 300 and padding 10 each side give availWidth = 280, so
     * the size steps down through 199, 198 and so on until the measured width is 280 or less. A
     * zero width, as before layout, leaves the size unchanged.
     */
    private void fitTextToWidth(String text, int width) {
        if (width > 0) {
            int availWidth = width - getPaddingLeft() - getPaddingRight();
            float trySize = textSize;
            textPaint.setTextSize(trySize);
            while ((trySize > minSize)
                    && (textPaint.measureText(text) > availWidth)) {
                trySize -= 1;
                if (trySize <= minSize) {
                    trySize = minSize;
                    break;
                }
                textPaint.setTextSize(trySize);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.set(getPaint());
        // Kept as the fixed starting point, so each fit restarts from it and shorter text can grow
        // back to the full size.
        textSize = getTextSize();
        if (textSize <= minTextSize) {
            textSize = defaultTextSize;
        }
        minSize = minTextSize;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change refits; a change in height alone keeps the current size.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
    @Override
    public void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        fitTextToWidth(text.toString(), getWidth());
    }

    public void reset() {
    }
}
