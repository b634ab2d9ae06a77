/*
 * Passes on a click only if more than intervalMs has passed since the last accepted click, which
 * suppresses rapid repeat taps.
 */
package app.call;

import android.view.View;

import java.util.Calendar;

/** 带时间间隔的点击监听器 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final int DEFAULT_INTERVAL = 1000;

    public long lastClickTime = 0;

    public int intervalMs = 0;

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void onClick(View v) {
        // An interval of 0 or less falls back to 1000 ms and is stored back.
        intervalMs = intervalMs > 0 ? intervalMs : DEFAULT_INTERVAL;
        long now = Calendar.getInstance().getTimeInMillis();
        long diff = now - lastClickTime;
        // The comparison is strict, so a click exactly 1000 ms later is dropped. Dropped clicks
        // leave lastClickTime unchanged, and the first click always passes because lastClickTime
        // starts at 0.
        if (diff > intervalMs) {
            lastClickTime = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);

}
