package com.torroren.business.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop box over an image: cropRect is in bitmap coordinates, drawRect in view coordinates
 * (cropRect through the image matrix). Touches grow it by an edge or move it, inside the image.
 */
public class HighlightView {

    /** What a touch is doing to the box. */
    public enum ModifyMode { None, Move, Grow }

    // Hit codes: 1 outside, edge bits for growing, 32 inside (move).
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 1 << 1;
    public static final int GROW_RIGHT_EDGE = 1 << 2;
    public static final int GROW_TOP_EDGE = 1 << 3;
    public static final int GROW_BOTTOM_EDGE = 1 << 4;
    public static final int MOVE = 1 << 5;

    /** How near an edge (in pixels) a touch still takes that edge. */
    private static final float HYSTERESIS = 20F;
    /** The smallest side of the box, in bitmap pixels. */
    private static final float MIN_SIDE = 25F;

    public final View viewContext;
    public Matrix matrix;
    public RectF cropRect;
    public Rect drawRect;
    public RectF imageRect;
    public ModifyMode mode = ModifyMode.None;
    public boolean isFocused;

    private final Paint outsidePaint = new Paint();
    private final Paint outlinePaint = new Paint();

    public HighlightView(View context) {
        viewContext = context;
        outsidePaint.setColor(0x88000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setAntiAlias(true);
    }

    /** The image matrix (copied), the bitmap's bounds and the box to start with. */
    public void setup(Matrix m, Rect imageRect, RectF cropRect) {
        matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        drawRect = computeLayout();
    }

    public boolean hasFocus() {
        return isFocused;
    }

    public void setFocus(boolean focus) {
        isFocused = focus;
    }

    public void setMode(ModifyMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            viewContext.invalidate();
        }
    }

    /** Dims the image outside the box and outlines the box. */
    public void draw(Canvas canvas) {
        int width = viewContext.getWidth();
        int height = viewContext.getHeight();
        canvas.drawRect(0, 0, width, drawRect.top, outsidePaint);
        canvas.drawRect(0, drawRect.bottom, width, height, outsidePaint);
        canvas.drawRect(0, drawRect.top, drawRect.left, drawRect.bottom, outsidePaint);
        canvas.drawRect(drawRect.right, drawRect.top, width, drawRect.bottom, outsidePaint);
        canvas.drawRect(drawRect, outlinePaint);
    }

    /** The hit code of a touch at (x, y) in view coordinates. */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        int hit = GROW_NONE;
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizontalCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) {
            hit |= GROW_LEFT_EDGE;
        }
        if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) {
            hit |= GROW_RIGHT_EDGE;
        }
        if (Math.abs(r.top - y) < HYSTERESIS && horizontalCheck) {
            hit |= GROW_TOP_EDGE;
        }
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizontalCheck) {
            hit |= GROW_BOTTOM_EDGE;
        }
        if (hit == GROW_NONE && r.contains((int) x, (int) y)) {
            hit = MOVE;
        }
        return hit;
    }

    /** Moves or grows the box by a drag of (dx, dy) view pixels, as the hit code says. */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        float xRatio = cropRect.width() / r.width();
        float yRatio = cropRect.height() / r.height();
        if (edge == MOVE) {
            moveBy(dx * xRatio, dy * yRatio);
            return;
        }
        if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
            dx = 0;
        }
        if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
            dy = 0;
        }
        // Dragging the left or top edge outwards is a negative drag that grows the box.
        growBy(((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * dx * xRatio,
                ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * dy * yRatio);
    }

    private void moveBy(float dx, float dy) {
        Rect invalid = new Rect(drawRect);
        cropRect.offset(dx, dy);
        // Back inside the image.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
        invalid.union(drawRect);
        invalid.inset(-10, -10);
        viewContext.invalidate(invalid);
    }

    /** Grows (or shrinks) the box by dx on each side and dy at top and bottom. */
    private void growBy(float dx, float dy) {
        RectF r = new RectF(cropRect);
        // Grows at most to the image's size.
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
        }
        r.inset(-dx, -dy);
        if (r.width() < MIN_SIDE) {
            r.inset(-(MIN_SIDE - r.width()) / 2F, 0F);
        }
        if (r.height() < MIN_SIDE) {
            r.inset(0F, -(MIN_SIDE - r.height()) / 2F);
        }
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0F);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        drawRect = computeLayout();
        viewContext.invalidate();
    }

    /** The box in bitmap pixels. */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /** The box in view coordinates. */
    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /** Recomputes the drawn box after the matrix changed. */
    public void invalidate() {
        drawRect = computeLayout();
    }
}
