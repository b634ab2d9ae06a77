package com.torroren.business.activity;

/**
 * The older order details screen's one-second timer (see OrderRefreshTask): its handler updates
 * the views on the main thread.
 */
public class RefreshTimerTask extends OrderRefreshTask {

    public RefreshTimerTask(HomeOrderDetailsActivity activity) {
        super(activity.handler);
    }
}
