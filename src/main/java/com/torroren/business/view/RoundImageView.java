/*
 * Draws its drawable as a circle or a rounded rectangle using a paint with a clamped BitmapShader.
 * The shape and corner radius come from XML attributes, the setters or saved instance state.
 * onMeasure makes a circle view square and stores its radius, onSizeChanged stores the rectangle
 * for rounded corners, and onDraw rebuilds the shader from the current drawable on every pass
 * before painting.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.torroren.business.R;

// 图片显示为正圆或圆角矩形的ImageView
public class RoundImageView extends ImageView {

    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix = new Matrix();
    private int size; // 直径
    private int radius;
    private RectF rectF; //圆角使用

    public final static int SHAPE_CIRCLE = 0;  //形状属性-圆形
    public final static int SHAPE_ROUND_RECT = 1;  //形状属性-圆角矩形
    private final static int DEFAULT_BORDER_RADIUS = 10;

    private int borderRadius;
    private int shapeType;

    private final static String KEY_INSTANCE_STATE = "state_instance";
    private final static String KEY_SHAPE_TYPE = "state_type";
    private final static String KEY_BORDER_RADIUS = "state_border_radius";

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        // The default radius is 10dp converted to pixels with the screen density, so the attribute
        // and its fallback are both in px.
        borderRadius = ta.getDimensionPixelSize(
                R.styleable.RoundImageView_border_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        shapeType = ta.getInt(R.styleable.RoundImageView_shape_type, SHAPE_CIRCLE);

        // The TypedArray must be recycled once its values are read; none of them are used after
        // this point.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //计算圆形的大小
        if (shapeType == SHAPE_CIRCLE) {
            // A circle view is forced square on its shorter side. Example: a measured 120x80 view
            // becomes 80x80 with radius 40.
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

    //计算Shader和缩放
    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bmp = drawableToBitmap(drawable);
        shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (shapeType == SHAPE_CIRCLE) {
            int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
            // Scale makes the bitmap's shorter side match the diameter. Example: size 80 and a
            // 200x160 bitmap give 0.5, so the bitmap becomes 100x80 and covers the circle,
            // anchored top-left.
            scale = size * 1.0f / bSize;
        } else if (shapeType == SHAPE_ROUND_RECT
                && (bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight())) {
            // The larger ratio covers the whole view, cropping the overflow. Example: view 300x200
            // and bitmap 150x150 give max(2, 1.333) = 2, so the bitmap is 300x300 and its top 200
            // rows show.
            scale = Math.max(getWidth() * 1.0f / bmp.getWidth(), getHeight() * 1.0f / bmp.getHeight());
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        if (shapeType == SHAPE_ROUND_RECT) {
            // rectF is only set in onSizeChanged, so this relies on a layout pass having happened
            // before the first draw.
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF = new RectF(0, 0, w, h);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are rendered
            // at the view's current size instead.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bmp;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under its own key so onRestoreInstanceState can unwrap it
        // before reading the shape and radius.
        bundle.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_SHAPE_TYPE, shapeType);
        bundle.putInt(KEY_BORDER_RADIUS, borderRadius);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE_STATE));
            this.shapeType = bundle.getInt(KEY_SHAPE_TYPE);
            this.borderRadius = bundle.getInt(KEY_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    /**
     * 设置圆角半径
     *
     * @param borderRadius 圆角半径，单位dp
     */
    public void setBorderRadius(int borderRadius) {
        // The argument is in dp and stored in px. Example: 10dp at density 2 becomes 20px; an
        // unchanged value skips the redraw.
        int pxVal = dpToPx(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    public void setShapeType(int shapeType) {
        if (this.shapeType != shapeType) {
            this.shapeType = shapeType;
            if(this.shapeType != SHAPE_ROUND_RECT && this.shapeType != SHAPE_CIRCLE){
                // Any value other than the two shape constants falls back to a circle.
                this.shapeType = SHAPE_CIRCLE;
            }
            // A relayout is needed, not just a redraw, because onMeasure squares the view only for
            // circles.
            requestLayout();
        }
    }

    /**
     * dp转为px
     *
     * @param dpVal dp值
     * @return 对应的px值
     */
    public int dpToPx(int dpVal) {
        // The cast truncates the fraction, so 1.5px becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }


}
