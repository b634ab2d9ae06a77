package com.torroren.business.activity;

import java.util.TimerTask;

/**
 * The older order-and-cash screen's one-second timer: each run hands a tick to the screen's
 * handler, which redraws the lists on the main thread.
 */
public class OrderRefreshTask extends TimerTask {

    private final HomeOrderAndCashActivity activity;

    public OrderRefreshTask(HomeOrderAndCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
