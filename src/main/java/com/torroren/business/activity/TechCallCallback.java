package com.torroren.business.activity;

import org.json.JSONObject;

import app.util.ToastUtil;
import net.ApiCallbacks;
import util.ErrorHandler;

/**
 * The answer of a call to the order's technicians on the older order details screen: done, or the
 * server's message.
 */
public class TechCallCallback extends ApiCallbacks.ResponseCallback {

    private final HomeOrderDetailsActivity activity;

    public TechCallCallback(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("statusCode") == 1) {
                ToastUtil.show(activity, "已呼叫技师");
            } else {
                ToastUtil.show(activity, obj.optString("message", "呼叫失败"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 101, e);
        }
    }
}
