package com.torroren.business.activity;

import org.json.JSONObject;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import model.Order;
import request.OrderLoadTask;
import util.ErrorHandler;

/**
 * The older order details screen's order load (v1/order/detail): shows the loaded order; an order
 * that no longer exists (-55, -10009) is reported, dropped from the other screens (67) and the
 * screen closes.
 */
public class OrderDetailsLoadCallback extends OrderLoadTask.Callback {

    private final HomeOrderDetailsActivity activity;

    public OrderDetailsLoadCallback(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.refreshLayout.setRefreshing(false);
        try {
            if (data.has("data")) {
                activity.bindOrder(new Order(data.getJSONObject("data")));
            } else {
                ToastUtil.show(activity, "订单异常");
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 101, e);
        }
    }

    @Override
    public void onError(int code) {
        activity.refreshLayout.setRefreshing(false);
        if (code == -55 || code == -10009) {
            ToastUtil.show(activity, "订单不存在！");
            if (activity.order != null) {
                EventBus.getDefault().post(new Message2(67, activity.order.getOrderId()));
            }
            activity.finish();
        }
    }
}
