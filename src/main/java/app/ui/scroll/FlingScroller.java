package app.ui.scroll;

/**
 * A scroller that can fling; ScrollerAdapter and OverScrollerAdapter back it with the platform
 * Scroller and OverScroller.
 */
public abstract class FlingScroller {

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);
}
