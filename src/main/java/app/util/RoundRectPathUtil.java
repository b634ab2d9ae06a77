/*
 * Builds a closed rectangular Path with its own radius for each corner, taking the bounds in left,
 * right, top, bottom order.
 */
package app.util;

import android.graphics.Path;

/**
 * RoundRect Path
 */
public class RoundRectPathUtil {
    /**
     * Starts on the top edge just past the top-left radius, then traces down the left edge, along
     * the bottom and up the right edge; close draws the top edge back to the start. Each corner is
     * a quadratic curve with the corner point as its control point, and a radius of 0 gives a
     * square corner.
     */
    public static Path createCornerPath(float left, float right, float top, float bottom, float topLeftRX, float topRightRX, float bottomLeftRX, float bottomRightRX) {
        Path path = new Path();
        path.moveTo(topLeftRX + left, top);
        path.quadTo(left, top, left, top + topLeftRX);
        path.lineTo(left, bottom - bottomLeftRX);
        path.quadTo(left, bottom, left + bottomLeftRX, bottom);
        path.lineTo(right - bottomRightRX, bottom);
        path.quadTo(right, bottom, right, bottom - bottomRightRX);
        path.lineTo(right, top + topRightRX);
        path.quadTo(right, top, right - topRightRX, top);
        path.close();
        return path;
    }
}
