/*
 * Wraps a plain android.widget.Scroller behind the same six FlingScroller overrides as
 * OverScrollerAdapter. Every call is forwarded except that fling drops its two overscroll
 * arguments.
 */
package app.ui.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerAdapter extends FlingScroller {

    public final Scroller scroller;

    public ScrollerAdapter(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * Advances the Scroller and returns false once the fling has finished. Callers read getCurrX
     * and getCurrY after this call to get the updated position.
     */
    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll, so overX and overY are ignored
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    /**
     * Passing true stops the animation where it is. The current position stays at the last
     * computed value.
     */
    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
}
