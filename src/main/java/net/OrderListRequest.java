package net;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

import util.ErrorHandler;

/**
 * Loads a page of the older order list (v1/order/list). The answer goes to the callback as the
 * whole JSON object, with the list type and whether the load restarted the list.
 */
public class OrderListRequest extends HttpTask {

    public interface OrderListCallback {
        void onResult(JSONObject result, int type, boolean isRefresh);
    }

    public OrderListRequest(final Activity activity, Map<String, String> params, final int type,
                            final boolean isRefresh, final OrderListCallback callback, boolean showDialog) {
        super(activity, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (Exception e) {
                    ErrorHandler.handle(activity, 101, e);
                    return;
                }
                callback.onResult(json, type, isRefresh);
            }
        }, "v1/order/list", params, showDialog);
    }
}
