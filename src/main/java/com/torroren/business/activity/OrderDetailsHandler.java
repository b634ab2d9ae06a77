package com.torroren.business.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.torroren.business.R;

import util.OrderUtil;

/**
 * Ticks of the older order details screen's timer, on the main thread: an open order's time left
 * (or over) is shown again.
 */
public class OrderDetailsHandler extends Handler {

    private final HomeOrderDetailsActivity activity;

    public OrderDetailsHandler(HomeOrderDetailsActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.order == null || activity.order.getState() != 0) {
            return;
        }
        TextView leaveTime = (TextView) activity.findViewById(R.id.activity_home_order_details_leave_time);
        OrderUtil.showLeaveTime(activity.order, leaveTime, activity.getResources().getColor(R.color.black),
                activity.getResources().getColor(R.color.red));
    }
}
