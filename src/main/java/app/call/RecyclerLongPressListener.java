/*
 * Reports long presses on RecyclerView items by feeding every touch event to a gesture detector.
 * When the detector sees a long press, LongPressDetector finds the item under the finger and
 * passes its ViewHolder to onItemLongPress.
 */
package app.call;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * recyclerView长按监听器
 */
public abstract class RecyclerLongPressListener implements RecyclerView.OnItemTouchListener {

    public GestureDetectorCompat gestureDetector;
    public RecyclerView recyclerView;

    /**
     * Subclasses receive the holder of the long-pressed item here; positions and data lookup are
     * up to them.
     */
    public abstract void onItemLongPress(RecyclerView.ViewHolder viewHolder);

    public RecyclerLongPressListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector uses the RecyclerView's context and reports to the inner class, which reads
        // the recyclerView field.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new LongPressDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves scrolling and clicks to the RecyclerView; the detector only
        // watches the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public class LongPressDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A press on the gap between items, or past the last item, finds no child and is
            // ignored.
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongPress(vh);
            }
        }
    }

}
