package com.torroren.business.activity;

import android.os.Handler;

import java.util.TimerTask;

/**
 * The older order screens' one-second timer: each run hands a tick to the screen's handler, which
 * redraws on the main thread (the order-and-cash lists here, the details in RefreshTimerTask).
 */
public class OrderRefreshTask extends TimerTask {

    private final Handler handler;

    public OrderRefreshTask(HomeOrderAndCashActivity activity) {
        this(activity.handler);
    }

    OrderRefreshTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }
}
