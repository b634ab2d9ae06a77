package app.wheel;

import com.torroren.business.view.wheelview.WheelView;

/**
 * Wheel scrolling listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel starts to scroll
 * The onScrollingFinished() method is called when the wheel stops scrolling
 * WheelView实例在滚动开始，或结束时的监听
 */

public interface OnWheelScrollListener {
    /**
     * Called once when scrolling starts. onScrollingFinished is its counterpart.
     */
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
