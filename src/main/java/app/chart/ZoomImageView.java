/*
 * Image view that fits its drawable into the view and centres it, then lets the user pinch-zoom
 * between minScale and maxScale and drag the zoomed image. All of this goes through one Matrix
 * applied with ScaleType.MATRIX. onMeasure computes the fit scale and the fitted content size when
 * the size changes while unzoomed. The touch listener feeds every event to a ScaleGestureDetector
 * and handles drags and taps. Each change ends in keepInBounds, which shifts the matrix so the
 * image cannot drift out of place. currentScale is relative to the fitted size, so the drawn width
 * is contentWidth times currentScale.
 */
package app.chart;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_CLICK = 3;
    public Context context;
    public Matrix matrix;
    /**
     * Scratch array for Matrix.getValues, reused on every bounds check.
     */
    public float[] m;

    public int viewWidth, viewHeight;
    /**
     * Size of the fitted drawable at currentScale 1, in view pixels.
     */
    public float contentWidth, contentHeight;
    /**
     * Last measured size, used to skip refitting when onMeasure runs again with the same size.
     */
    public int lastHeight, lastWidth;

    public int mode = MODE_NONE;
    public PointF lastPoint = new PointF();
    public PointF downPoint = new PointF();

    public float minScale = 1f;
    public float maxScale = 3f;
    /**
     * Zoom relative to the fitted image, kept within minScale and maxScale by onScale.
     */
    public float currentScale = 1f;
    public ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    private void init(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        m = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        //添加点击事件，如果不添加，点击事件不会生效
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector sees every event first. During a pinch, onScaleBegin sets
                // MODE_ZOOM, so MOVE events do not drag, and the remaining finger does not pan
                // until a new ACTION_DOWN.
                scaleDetector.onTouchEvent(motionEvent);
                PointF curr = new PointF(motionEvent.getX(), motionEvent.getY());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastPoint.set(curr);
                        downPoint.set(lastPoint);
                        mode = MODE_DRAG;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == MODE_DRAG) {
                            float deltaX = curr.x - lastPoint.x;
                            float deltaY = curr.y - lastPoint.y;
                            // Movement along an axis where the scaled content fits inside the view
                            // is dropped, so only an oversized axis can be dragged.
                            float fixTransX = getScrollDelta(deltaX, viewWidth, contentWidth * currentScale);
                            float fixTransY = getScrollDelta(deltaY, viewHeight, contentHeight * currentScale);
                            matrix.postTranslate(fixTransX, fixTransY);
                            keepInBounds();
                            lastPoint.set(curr.x, curr.y);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mode = MODE_NONE;
                        int xDif = (int) Math.abs(curr.x - downPoint.x);
                        int yDif = (int) Math.abs(curr.y - downPoint.y);
                        // A tap is an up within 3 pixels of the down point on both axes; for
                        // example, moving 2 px in x and 1 px in y still clicks.
                        if (xDif < 3 && yDif < 3) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = MODE_NONE;
                        break;
                }
                setImageMatrix(matrix);
                invalidate();
                // Every event is consumed here, which is why a click has to be triggered manually
                // above.
                return true;
            }
        });

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Skips work when the size is unchanged or either side is zero.
        if (lastWidth == viewWidth && lastHeight == viewHeight || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        lastHeight = viewHeight;
        lastWidth = viewWidth;

        // Refits only while unzoomed; a zoomed image keeps its matrix and is only re-clamped
        // below.
        if (currentScale == 1) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            // Example: a 1000x500 drawable in a 500x500 view gives scaleX 0.5 and scaleY 1, so the
            // scale is 0.5. The content is 500x250, and the vertical spare space is (500-250)/2 =
            // 125, which centres the image.
            float scale = Math.min(scaleX, scaleY);
            matrix.setScale(scale, scale);

            float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
            float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;

            matrix.postTranslate(redundantXSpace, redundantYSpace);

            // Equals the drawable's size times the fit scale, for example 500 by 250.
            contentWidth = viewWidth - 2 * redundantXSpace;
            contentHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        keepInBounds();
    }

    // 将图片平移回可见范围内
    public void keepInBounds() {

        // Reads the current translation from the matrix and shifts it back into the allowed range
        // on each axis.
        matrix.getValues(m);
        float transX = m[Matrix.MTRANS_X];
        float transY = m[Matrix.MTRANS_Y];
        float fixTransX = getBoundsCorrection(transX, viewWidth, contentWidth * currentScale);
        float fixTransY = getBoundsCorrection(transY, viewHeight, contentHeight * currentScale);
        if (fixTransX != 0 || fixTransY != 0)
            matrix.postTranslate(fixTransX, fixTransY);
    }

    // 内容未超出视图时不允许拖动
    public float getScrollDelta(float distance, float viewSize, float contentSize) {
        float delta = 0;
        if (contentSize > viewSize) delta = distance;
        return delta;
    }

    /**
     * When the content fits, the offset must stay between 0 and viewSize-contentSize, keeping the
     * image inside the view. When the content is larger, the offset must stay between
     * viewSize-contentSize and 0, so no gap shows at the edges. Example: view 500, content 800 and
     * offset -400 give min -300, so the method returns 100.
     */
    public float getBoundsCorrection(float offset, float viewSize, float contentSize) {
        float min, max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (offset < min)
            return -offset + min;
        if (offset > max)
            return -offset + max;
        return 0;
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector d) {
            mode = MODE_ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            // The factor is clamped together with the scale. For example, 2.5 times 1.5 gives
            // 3.75, which is above a maxScale of 3, so currentScale becomes 3 and the factor
            // becomes 3/2.5 = 1.2.
            currentScale *= mScaleFactor;

            if (currentScale > maxScale) {
                currentScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // While the scaled content fits the view on either axis, zooming pivots on the view
            // centre; otherwise it pivots on the fingers' focus point.
            if (contentWidth * currentScale <= viewWidth || contentHeight * currentScale <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            else
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            keepInBounds();
            return true;
        }
    }

}
