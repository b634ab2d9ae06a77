/*
 * Prepares a Canvas before content is drawn. draw runs the transformer over the canvas bounds,
 * view bounds and scale, and can outline the canvas bounds with a two-pixel stroked border. It
 * then shifts by the negative view origin and applies the scale, so later drawing lands in canvas
 * coordinates. Bounds and scale come from the setters, and showBounds comes from applyConfig.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import transform.DefaultTransformer;
import transform.Transformer;

import me.panavtec.drawableview.DrawableViewConfig;

public class CanvasRenderer {

    public RectF viewBounds = new RectF();
    public RectF canvasBounds = new RectF();
    public float scale = 1;

    public Transformer transformer;
    public Paint borderPaint;
    public boolean showBounds;

    public CanvasRenderer() {
        initPaint();
        initTransformer();
    }

    public void draw(Canvas canvas) {
        transformer.transform(canvas, canvasBounds, viewBounds, scale);
        if (showBounds) {
            // The border is drawn before the translate and scale below, so it ignores the view
            // offset and the zoom.
            canvas.drawRect(canvasBounds, borderPaint);
        }
        // Translating before scaling means a point is scaled first and then shifted; with scale 2
        // and view left 10, canvas x 5 ends up at 0.
        canvas.translate(-viewBounds.left, -viewBounds.top);
        canvas.scale(scale, scale);
    }

    public void setViewBounds(RectF viewBounds) {
        this.viewBounds = viewBounds;
    }

    private void initPaint() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setCanvasBounds(RectF canvasBounds) {
        this.canvasBounds = canvasBounds;
    }

    private void initTransformer() {
        transformer = new DefaultTransformer();
    }

    public void applyConfig(DrawableViewConfig config) {
        showBounds = config.isShowCanvasBounds();
    }

}
