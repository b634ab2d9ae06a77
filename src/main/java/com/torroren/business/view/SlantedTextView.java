/*
 * Draws a corner ribbon inside a square view: a filled triangle or diagonal band chosen by
 * position, with rotated text laid over it. applyAttributes builds the background and text paints
 * once during construction. onDraw fills the ribbon path from one of the path helpers, then
 * drawText places one or two labels using the coordinates, pivot and angle from
 * computeTextPosition. The setters update a field and its paint and schedule a redraw, and the
 * expired flag decides which labels are drawn.
 */
package com.torroren.business.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torroren.business.R;

import app.util.BusinessLogger;

public class SlantedTextView extends View {

    /**
     * A position outside 0 to 7 matches no case in drawRibbon or computeTextPosition, so no ribbon
     * is filled and the text is drawn unrotated near the origin.
     */
    public static final int POSITION_TOP_RIGHT = 0;
    public static final int POSITION_BOTTOM_RIGHT = 1;
    public static final int POSITION_BOTTOM_LEFT = 2;
    public static final int POSITION_TOP_LEFT = 3;
    public static final int POSITION_BOTTOM = 4;
    public static final int POSITION_RIGHT = 5;
    public static final int POSITION_LEFT = 6;
    public static final int POSITION_TOP = 7;

    public static final int ANGLE = 45;
    public float textSize = 16;
    public int backgroundColor = 0;
    public int textColor = 0xffffffff;
    /**
     * Band width in pixels; half of it is also the text offset in drawText and
     * computeTextPosition.
     */
    public float cornerSize = 40;
    public TextPaint textPaint;
    public Paint backgroundPaint;
    public String text = "";
    public int position = 0;
    /**
     * 0 draws only the first fixed label, and any other value draws a second fixed label plus
     * text.
     */
    public int expired = 0;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(attrs);
    }

    /**
     * A new Path starts at (0, 0), so with w = h = 100 and cornerSize 40 this closes (0,0),
     * (100,100), (100,60), (40,0), a band along the main diagonal.
     */
    private Path pathBottomRightSlant(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(w, h - cornerSize);
        path.lineTo(cornerSize, 0);
        return path;
    }

    /**
     * Outlines the lower-right half of the square, bounded by the anti-diagonal.
     */
    private Path pathBottomRightTriangle(Path path, int w, int h) {
        path.moveTo(0, h);
        path.lineTo(w, h);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Starting from the origin, this outlines the upper-right half above the main diagonal.
     */
    private Path pathRightEdge(Path path, int w, int h) {
        path.lineTo(w, 0);
        path.lineTo(w, h);
        return path;
    }

    /**
     * From the origin through (w,h), (w-cornerSize,h) and (0,cornerSize), giving a band just below
     * the main diagonal.
     */
    private Path pathBottomLeftCorner(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(w - cornerSize, h);
        path.lineTo(0, cornerSize);
        return path;
    }

    /**
     * A band on the upper-left side of the anti-diagonal, e.g. (100,0), (0,100), (0,60), (60,0)
     * for w = h = 100 and cornerSize 40.
     */
    private Path pathBottomLeftSlant(Path path, int w, int h) {
        path.moveTo(w, 0);
        path.lineTo(0, h);
        path.lineTo(0, h - cornerSize);
        path.lineTo(w - cornerSize, 0);
        return path;
    }

    /**
     * Starting from the origin, this outlines the lower-left half below the main diagonal.
     */
    private Path pathBottomEdge(Path path, int w, int h) {
        path.lineTo(w, h);
        path.lineTo(0, h);
        return path;
    }

    /**
     * A band on the lower-right side of the anti-diagonal, running from (0,h) through
     * (cornerSize,h) and (w,cornerSize) to (w,0).
     */
    private Path pathTopRightSlant(Path path, int w, int h) {
        path.moveTo(0, h);
        path.lineTo(cornerSize, h);
        path.lineTo(w, cornerSize);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Starting from the origin, this outlines the upper-left half above the anti-diagonal.
     */
    private Path pathDiagonal(Path path, int w, int h) {
        path.lineTo(0, h);
        path.lineTo(w, 0);
        return path;
    }

    /**
     * Dimensions and colors are read by styleable index with the current fields as defaults, and
     * text and position change only when present, so a missing text keeps the empty string that
     * measureText later uses.
     */
    public void applyAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.SlantedTextView);
        textSize = ta.getDimension(5, textSize);
        textColor = ta.getColor(4, textColor);
        cornerSize = ta.getDimension(1, cornerSize);
        backgroundColor = ta.getColor(0, backgroundColor);
        if (ta.hasValue(3)) {
            text = ta.getString(3);
        }
        if (ta.hasValue(2)) {
            position = ta.getInt(2, 0);
        }
        ta.recycle();
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawRibbon(canvas);
        drawText(canvas);
    }

    /**
     * Each draw allocates a fresh path, and the square check comes first, so a non-square layout
     * throws IllegalStateException on the first draw.
     */
    private void drawRibbon(Canvas canvas) {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        if (w != h) {
            throw new IllegalStateException("SlantedTextView'splash width must equal to height");
        }
        // Each position picks one helper by the shape it draws; for example, POSITION_TOP_RIGHT
        // uses pathBottomLeftSlant, the band above the anti-diagonal.
        switch (position) {
            case POSITION_TOP_LEFT:
                path = pathTopRightSlant(path, w, h);
                break;
            case POSITION_TOP_RIGHT:
                path = pathBottomLeftSlant(path, w, h);
                break;
            case POSITION_BOTTOM_RIGHT:
                path = pathBottomRightSlant(path, w, h);
                break;
            case POSITION_BOTTOM_LEFT:
                path = pathBottomLeftCorner(path, w, h);
                break;
            case POSITION_BOTTOM:
                path = pathDiagonal(path, w, h);
                break;
            case POSITION_RIGHT:
                path = pathRightEdge(path, w, h);
                break;
            case POSITION_TOP:
                path = pathBottomRightTriangle(path, w, h);
                break;
            case POSITION_LEFT:
                path = pathBottomEdge(path, w, h);
                break;
        }
        // close() joins the last point to the start, completing each triangle or band.
        path.close();
        canvas.drawPath(path, backgroundPaint);
        canvas.save();
    }

    private void drawText(Canvas canvas) {
        // The text area is the canvas shrunk by half of cornerSize, so a 100-pixel canvas with
        // cornerSize 40 gives w = h = 80.
        int w = (int) (canvas.getWidth() - cornerSize / 2);
        int h = (int) (canvas.getHeight() - cornerSize / 2);
        float[] xyca = computeTextPosition(canvas, w, h);
        float x = xyca[0];
        float y = xyca[1];
        float cx = xyca[2];
        float cy = xyca[3];
        float angle = xyca[4];
        BusinessLogger.logDebug("   w:" + w + "    h:" + h);
        BusinessLogger.logDebug("   x:" + x + "   y:" + y);
        canvas.rotate(angle, cx, cy);
        if (expired == 0) {
            canvas.drawText("已耗完", x, y, textPaint);
        } else {
            // Offsets scale with w by integer division: with w = 80 the fixed label sits 16 right
            // of x at 14 + y/2, and the text moves to 2y - 34.
            canvas.drawText("已过期", w * 16 / 80 + x, w * 14 / 80 + y / 2, textPaint);
            canvas.drawText(text, x, y * 2 - w * 34 / 80, textPaint);
        }
    }

    private float[] computeTextPosition(Canvas canvas, int w, int h) {
        float x = 0;
        float y = 0;
        float cx = 0;
        float cy = 0;
        float angel = 0;
        float[] ret = new float[5];
        // Each case centers the text in a w-by-h box shifted by offset toward one side, then
        // pivots at that box's center.
        int offset = (int) (cornerSize / 2);
        switch (position) {
            case POSITION_TOP_LEFT:
            case POSITION_TOP: {
                Rect bounds = new Rect(offset, offset, offset + w, offset + h);
                RectF tf = new RectF(bounds);
                // tf.right and tf.bottom briefly hold the text width and line height, so the next
                // two lines add half the spare room to the box's left and top.
                tf.right = textPaint.measureText(text, 0, text.length());
                tf.bottom = textPaint.descent() - textPaint.ascent();
                tf.left += (bounds.width() - tf.right) / 2;
                tf.top += (bounds.height() - tf.bottom) / 2;
                x = tf.left;
                // ascent is negative, so subtracting it turns the top edge into a baseline: a box
                // 80 tall, line height 20 and ascent -15 give top 30 and baseline 45.
                y = tf.top - textPaint.ascent();
                cx = w / 2 + offset;
                cy = h / 2 + offset;
                // A negative angle turns the text counterclockwise, along the anti-diagonal that
                // the shapes for these positions follow.
                angel = -ANGLE;
                break;
            }
            case POSITION_TOP_RIGHT:
            case POSITION_BOTTOM: {
                Rect bounds = new Rect(0, 0, w, h);
                RectF tf = new RectF(bounds);
                tf.right = textPaint.measureText(text, 0, text.length());
                tf.bottom = textPaint.descent() - textPaint.ascent();
                tf.left += (bounds.width() - tf.right) / 2;
                tf.top += (bounds.height() - tf.bottom) / 2;
                x = tf.left;
                y = tf.top - textPaint.ascent();
                cx = w / 2;
                cy = h / 2;
                angel = -ANGLE;
                break;
            }
            case POSITION_BOTTOM_LEFT:
            case POSITION_LEFT: {
                Rect bounds = new Rect(0, offset, w, offset + h);
                RectF tf = new RectF(bounds);
                tf.right = textPaint.measureText(text, 0, text.length());
                tf.bottom = textPaint.descent() - textPaint.ascent();
                tf.left += (bounds.width() - tf.right) / 2;
                tf.top += (bounds.height() - tf.bottom) / 2;
                x = tf.left;
                y = tf.top - textPaint.ascent();
                cx = w / 2;
                cy = h / 2 + offset;
                // A positive angle turns the text clockwise, along the main diagonal of these
                // positions' shapes.
                angel = ANGLE;
                break;
            }
            case POSITION_BOTTOM_RIGHT:
            case POSITION_RIGHT: {
                Rect bounds = new Rect(offset, 0, offset + w, h);
                RectF tf = new RectF(bounds);
                tf.right = textPaint.measureText(text, 0, text.length());
                tf.bottom = textPaint.descent() - textPaint.ascent();
                tf.left += (bounds.width() - tf.right) / 2;
                tf.top += (bounds.height() - tf.bottom) / 2;
                x = tf.left;
                y = tf.top - textPaint.ascent();
                cx = w / 2 + offset;
                cy = h / 2;
                angel = ANGLE;
                break;
            }
        }
        // The order x, y, pivot x, pivot y, angle is the one drawText unpacks by index.
        ret[0] = x;
        ret[1] = y;
        ret[2] = cx;
        ret[3] = cy;
        ret[4] = angel;
        return ret;
    }

    /**
     * An empty resource string leaves the current text unchanged.
     */
    public SlantedTextView setTextResource(int resId) {
        String text = getResources().getString(resId);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
        return this;
    }

    public SlantedTextView setTextSize(int textSizeSp) {
        textSize = textSizeSp;
        textPaint.setTextSize(textSize);
        postInvalidate();
        return this;
    }

    public SlantedTextView setCornerSize(int cornerSizeDp) {
        cornerSize = cornerSizeDp;
        postInvalidate();
        return this;
    }

    public SlantedTextView setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        postInvalidate();
        return this;
    }

    public SlantedTextView setRibbonColor(int ribbonColor) {
        this.backgroundColor = ribbonColor;
        backgroundPaint.setColor(this.backgroundColor);
        postInvalidate();
        return this;
    }

    public SlantedTextView setText(String text) {
        this.text = text;
        postInvalidate();
        return this;
    }

    public SlantedTextView setPosition(int position) {
        // Accepts only POSITION_TOP_RIGHT (0) through POSITION_TOP (7).
        if (position > POSITION_TOP || position < POSITION_TOP_RIGHT) {
            throw new IllegalArgumentException(position + "is illegal argument ,please use right value");
        }
        this.position = position;
        postInvalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Stores the flag without invalidating, so it appears on the next redraw.
     */
    public void setExpired(int expired) {
        this.expired = expired;
    }
}
