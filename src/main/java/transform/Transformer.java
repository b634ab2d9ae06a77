package transform;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Applied to the canvas before drawing.CanvasRenderer translates and scales it to the view port.
 */
public interface Transformer {

    void transform(Canvas canvas, RectF canvasBounds, RectF viewBounds, float scale);
}
