/*
 * Wraps an android.widget.OverScroller and passes each of its six FlingScroller overrides straight
 * to the matching OverScroller method. TargetApi(9) marks the API level at which OverScroller
 * exists.
 */
package app.ui.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerAdapter extends FlingScroller {

    public final OverScroller scroller;

    public OverScrollerAdapter(Context context) {
        scroller = new OverScroller(context);
    }

    /**
     * As with OverScroller itself, this must be called before reading getCurrX or getCurrY. It
     * advances the position and returns false once the animation is done.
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

    /**
     * All ten arguments, overX and overY included, reach OverScroller.fling unchanged, so the
     * fling can run past the min or max bounds by up to those amounts.
     */
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
}
