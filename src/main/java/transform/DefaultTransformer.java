package transform;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Leaves the canvas as it is; the renderer's own translate and scale place the drawing.
 */
public class DefaultTransformer implements Transformer {

    @Override
    public void transform(Canvas canvas, RectF canvasBounds, RectF viewBounds, float scale) {
    }
}
