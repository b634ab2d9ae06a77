/*
 * Draws text over a custom background that is a filled, optionally stroked shape: a uniformly
 * rounded rectangle, a rectangle with per-corner radii, or an oval. init reads attributes and
 * builds the paints and, for per-corner shapes, the path; onMeasure fits the bounds and path to
 * the measured size; onDraw paints the shape before the text. setPressed swaps fill, stroke and
 * text colors between their normal and pressed values.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torroren.business.R;

public class ShapeTextView extends AppCompatTextView {
    public Paint strokePaint;

    public Paint fillPaint;

    public Path path;

    public float[] radii;

    /**
     * Colors are ARGB ints where 0 means unset: it disables the stroke for strokeColor and skips
     * the pressed change for pressedFillColor and pressedTextColor.
     */
    public int fillColor = 0;

    public int strokeColor = 0;

    public int pressedFillColor = 0;

    public int pressedStrokeColor = 0;

    public float strokeWidth = 0;

    /**
     * 0 selects a rectangle, and any other value draws an oval.
     */
    public int shape = 0;

    public int pressedTextColor = 0;

    public int textColor = 0;

    public float cornerRadius = 0;

    public float cornerTopLeft = 0;

    public float cornerTopRight = 0;

    public float cornerBottomLeft = 0;

    public float cornerBottomRight = 0;

    public final RectF bounds = new RectF();

    public ShapeTextView(Context context) {
        super(context, null);
        init(context, null);
    }

    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        //获取属性
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeTextView, 0, 0);
        // Each value is read by styleable index and keeps the field's default when absent.
        fillColor = attributes.getInteger(4, fillColor);
        strokeColor = attributes.getInteger(6, strokeColor);
        pressedFillColor = attributes.getInteger(5, pressedFillColor);
        pressedStrokeColor = attributes.getInteger(7, pressedStrokeColor);
        pressedTextColor = attributes.getInteger(9, pressedTextColor);
        // Captured once after the super constructor, this is the color a release restores.
        textColor = getCurrentTextColor();
        strokeWidth = attributes.getDimension(8, strokeWidth);
        cornerRadius = attributes.getDimension(2, cornerRadius);
        cornerTopLeft = attributes.getDimension(10, cornerTopLeft);
        cornerTopRight = attributes.getDimension(11, cornerTopRight);
        cornerBottomLeft = attributes.getDimension(0, cornerBottomLeft);
        cornerBottomRight = attributes.getDimension(1, cornerBottomRight);
        shape = attributes.getInt(3, shape);
        // From here strokePaint stays null unless both a nonzero stroke color and a positive width
        // were set, and every later use checks for null.
        attributes.recycle();

        //边框时
        if (strokeColor != 0 && strokeWidth > 0) {
            //初始化描边
            strokePaint = new Paint();
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setAntiAlias(true);
        }

        //初始化填充
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        // The path and radii exist only for a rectangle with no uniform radius, the same case in
        // which onDraw draws the path.
        if (cornerRadius == 0 && shape == 0) {
            path = new Path();
            // addRoundRect takes x,y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so each corner value is repeated to make a circular corner.
            radii = new float[]{cornerTopLeft, cornerTopLeft, cornerTopRight, cornerTopRight, cornerBottomRight, cornerBottomRight, cornerBottomLeft, cornerBottomLeft};
        }
    }

    //设置状态的填充和描边
    private void applyState(boolean isPress) {
        if (isPress) {
            if (pressedFillColor != 0) {
                //更换按下时的填充色
                fillPaint.setColor(pressedFillColor);
            }
            //不为null才更改颜色，否则就是点击没有颜色变化
            if (strokePaint != null) {
                strokePaint.setColor(pressedStrokeColor);
            }
            if (pressedTextColor != 0) {
                setTextColor(pressedTextColor);
            }
        } else {
            if (fillColor != 0) {
                //恢复默认
                fillPaint.setColor(fillColor);
            }
            if (strokePaint != null) {
                strokePaint.setColor(strokeColor);
            }
            // The text color is restored only under the same condition that changed it when
            // pressed.
            if (pressedTextColor != 0) {
                setTextColor(textColor);
            }
        }
        postInvalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        applyState(pressed);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shape == 0) {
            if (cornerRadius == 0) {
                //部分角有圆角的时候用
                canvas.drawPath(path, fillPaint);
                //Draw stroke
                if (strokePaint != null) {
                    canvas.drawPath(path, strokePaint);
                }
            } else {
                //四角全部圆角时,圆角矩形
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
                if (strokePaint != null) {
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
                }
            }
        } else {
            canvas.drawOval(bounds, fillPaint);
            if (strokePaint != null) {
                canvas.drawOval(bounds, strokePaint);
            }
        }
        // Calling super last paints the text on top of the shape.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //一个RectF控件的测量宽高
        bounds.set(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
        // The path is rebuilt on each measure because its rectangle follows the size.
        if (path != null) {
            //一个矩形和八个圆角的半径
            path.reset();
            path.addRoundRect(bounds, radii, Path.Direction.CW);
        }
    }

    /**
     * 设置填充颜色
     */
    public void setFillColor(int color) {
        // Only the normal fill changes, and a later release reapplies this color through
        // applyState when it is nonzero.
        this.fillColor = color;
        fillPaint.setColor(fillColor);
        postInvalidate();
    }
}
