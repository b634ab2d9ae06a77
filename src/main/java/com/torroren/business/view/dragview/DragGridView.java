/*
 * Lets the user reorder cells: a long press copies the pressed cell into a bitmap and hides the
 * cell, each later move redraws so dispatchDraw paints the bitmap under the finger, and release
 * asks the adapter to move the item. dragPosition (INVALID_POSITION when no drag), dragImage and
 * the touch and grab points carry the drag between these steps.
 */
package com.torroren.business.view.dragview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动排序的宫格：长按一格后拖动，松手时把它移到手指下的格子。The move is made by the adapter,
 * which implements DragAdapter; with another adapter the grid behaves as a plain GridView.
 */
public class DragGridView extends GridView {

    public interface DragAdapter {
        void moveItem(int from, int to);
    }

    public int dragPosition = INVALID_POSITION;
    public Bitmap dragImage;
    /**
     * touchX and touchY are the last touch in grid coordinates, set before the long-press listener
     * reads them; grabX and grabY are the finger's offset inside the grabbed cell, so the image
     * does not jump.
     */
    public float touchX, touchY, grabX, grabY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (!(getAdapter() instanceof DragAdapter)) {
                return false;
            }
            dragPosition = position;
            view.setDrawingCacheEnabled(true);
            Bitmap cache = view.getDrawingCache();
            // Copied because the drawing cache is dropped when caching is switched off on the next
            // line.
            dragImage = cache == null ? null : Bitmap.createBitmap(cache);
            view.setDrawingCacheEnabled(false);
            grabX = touchX - view.getLeft();
            grabY = touchY - view.getTop();
            // Hidden so only the floating copy shows; made visible again on release.
            view.setVisibility(INVISIBLE);
            invalidate();
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        // Without a drag the grid scrolls and clicks as usual.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = pointToPosition((int) touchX, (int) touchY);
                // Child index is the position minus the first visible one; null when the cell has
                // scrolled off.
                View dragged = getChildAt(dragPosition - getFirstVisiblePosition());
                if (dragged != null) {
                    dragged.setVisibility(VISIBLE);
                }
                // A cancel, a drop on the same cell or a drop outside any cell ends the drag
                // without a move.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && target != INVALID_POSITION
                        && target != dragPosition && getAdapter() instanceof DragAdapter) {
                    ((DragAdapter) getAdapter()).moveItem(dragPosition, target);
                }
                dragPosition = INVALID_POSITION;
                dragImage = null;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event during a drag keeps the grid from scrolling.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragPosition != INVALID_POSITION && dragImage != null) {
            // Example: grabbed at (20, 30) inside the cell with the finger at (300, 400), the
            // image's top left is at (280, 370).
            canvas.drawBitmap(dragImage, touchX - grabX, touchY - grabY, null);
        }
    }
}
