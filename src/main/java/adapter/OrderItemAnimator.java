package adapter;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The order details list's animator: the default one with quick changes, so that a reload of
 * the order (which redraws every row) does not flash.
 */
public class OrderItemAnimator extends DefaultItemAnimator {

    public OrderItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(150);
        setRemoveDuration(150);
        setMoveDuration(150);
    }
}
