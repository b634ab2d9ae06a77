package com.torroren.business.activity;

import org.json.JSONObject;

import request.JsonCallbacks;
import util.ErrorHandler;

/**
 * The answer of an operation on the older order details screen: the order is loaded again
 * whatever the answer; a refused operation shows the server's message.
 */
public class OrderDetailsResultCallback extends JsonCallbacks.ResultCallback {

    private final HomeOrderDetailsActivity activity;

    public OrderDetailsResultCallback(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.reloadOrder();
        try {
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("statusCode");
            if (code != 1) {
                ErrorHandler.handle(activity, code, new Throwable(obj.optString("message")));
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 105, e);
        }
    }
}
