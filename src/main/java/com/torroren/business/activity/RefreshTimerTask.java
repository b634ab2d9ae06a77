package com.torroren.business.activity;

import java.util.TimerTask;

/**
 * The older order details screen's one-second timer: each run hands a tick to the screen's
 * handler, which updates the views on the main thread.
 */
public class RefreshTimerTask extends TimerTask {

    private final HomeOrderDetailsActivity activity;

    public RefreshTimerTask(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
