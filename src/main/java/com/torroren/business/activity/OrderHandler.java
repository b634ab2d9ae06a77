package com.torroren.business.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ticks of the older order-and-cash screen's timer, on the main thread: the lists of tabs 1 and 2
 * are drawn again (their times left move on).
 */
public class OrderHandler extends Handler {

    private final HomeOrderAndCashActivity activity;

    public OrderHandler(HomeOrderAndCashActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.orderFragment1 != null) {
            activity.orderFragment1.refreshAdapter();
        }
        if (activity.orderFragment2 != null) {
            activity.orderFragment2.refreshAdapter();
        }
    }
}
