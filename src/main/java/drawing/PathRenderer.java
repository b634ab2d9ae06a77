/*
 * Draws stroked paths with one shared Paint whose round joins and caps are set once. Each path's
 * own width and color are applied to that paint just before it is drawn. drawPathsWithCurrent
 * draws the finished list and then the in-progress path, and renderToBitmap wraps a bitmap in a
 * new Canvas to draw the list into it.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import me.panavtec.drawableview.draw.SerializablePath;

public class PathRenderer {

    public Paint paint;

    public PathRenderer() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void drawPathsWithCurrent(Canvas canvas, SerializablePath currentPath, List<SerializablePath> paths) {
        drawPaths(canvas, paths);
        // The path being drawn may be null; when present it is drawn last, so it sits above the
        // finished paths.
        if (currentPath != null) {
            drawPath(canvas, currentPath);
        }
    }

    public void drawPaths(Canvas canvas, List<SerializablePath> paths) {
        for (SerializablePath path : paths) {
            drawPath(canvas, path);
        }
    }

    public Bitmap renderToBitmap(Bitmap bitmap, List<SerializablePath> paths) {
        Canvas renderCanvas = new Canvas(bitmap);
        drawPaths(renderCanvas, paths);
        return bitmap;
    }

    private void drawPath(Canvas canvas, SerializablePath path) {
        paint.setStrokeWidth(path.getWidth());
        paint.setColor(path.getColor());
        canvas.drawPath(path, paint);
    }

}
