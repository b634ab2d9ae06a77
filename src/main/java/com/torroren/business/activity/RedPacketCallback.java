package com.torroren.business.activity;

import org.json.JSONObject;

import app.util.ToastUtil;
import net.ApiCallbacks;
import util.ErrorHandler;

/**
 * The answer of a project switched on the older order details screen (v1/order/changeProject):
 * the order is loaded again (the other screens hear of it, 55); a refused switch shows the server's
 * message.
 */
public class RedPacketCallback extends ApiCallbacks.ResponseCallback {

    private final HomeOrderDetailsActivity activity;

    public RedPacketCallback(HomeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("statusCode") == 1) {
                ToastUtil.show(activity, "项目已更换");
            } else {
                ToastUtil.show(activity, obj.optString("message", "更换失败"));
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 101, e);
        }
        activity.reloadOrder();
    }
}
