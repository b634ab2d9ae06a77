package com.torroren.business.activity;

import org.json.JSONObject;

import app.event.Message2;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import task.RequestTask;
import util.ErrorHandler;

/**
 * The answer to saving an order's memo (HomeOrderMemoActivity): on success a toast, a 1009
 * message for the order so its screens reload, and the memo screen closes.
 */
public class MemoSaveCallback extends RequestTask.Callback {

    private final HomeOrderMemoActivity activity;

    public MemoSaveCallback(HomeOrderMemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int statusCode = object.getInt("statusCode");
            if (statusCode == 1) {
                ToastUtil.show(activity, "备注成功");
                Message2 message = new Message2(1009);
                message.setId(activity.orderId);
                EventBus.getDefault().post(message);
                activity.finish();
            } else {
                ErrorHandler.handle(activity, statusCode, new Throwable(object.getString("message")));
            }
        } catch (Exception e) {
            ErrorHandler.handle(activity, 105, e);
        }
    }
}
