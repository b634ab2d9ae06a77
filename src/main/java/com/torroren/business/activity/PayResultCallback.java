package com.torroren.business.activity;

import org.json.JSONObject;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import task.RequestTask;
import util.ErrorHandler;

/**
 * The answer of the older confirm-pay screen's collection: once taken, the order's other screens
 * load it again (57; this one, still paying, does not) and this one closes; a refused collection
 * shows the server's message and the order can be reloaded again.
 */
public class PayResultCallback extends RequestTask.Callback {

    private final HomeOrderConfirmPayActivity activity;

    public PayResultCallback(HomeOrderConfirmPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getInt("statusCode") == 1) {
                ToastUtil.show(activity, "收款成功");
                EventBus.getDefault().post(new Message2(57, activity.orderId));
                activity.finish();
            } else {
                activity.isPaying = false;
                ToastUtil.show(activity, json.optString("message", "收款失败"));
            }
        } catch (Exception e) {
            activity.isPaying = false;
            ErrorHandler.handle(activity, 101, e);
        }
    }

    @Override
    public void onFailure() {
        activity.isPaying = false;
    }
}
