package com.torroren.business.activity;

import org.json.JSONObject;

import app.util.ToastUtil;
import net.ApiCallbacks;
import util.ErrorHandler;

/**
 * The answer of a payment made from the older order details screen: the order is loaded again; a
 * refused payment shows the server's message.
 */
public class OrderDetailsPayCallback extends ApiCallbacks.ResponseCallback {

    private final HomeOrderDetailsActivity activity;

    public OrderDetailsPayCallback(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("statusCode") != 1) {
                ToastUtil.show(activity, obj.optString("message", "支付失败"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 101, e);
        }
        activity.reloadOrder();
    }
}
