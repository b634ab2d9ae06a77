package request;

import android.content.Context;

import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONObject;

/**
 * Loads an order with its rooms, technicians, projects and products (v1/order/detail). A
 * statusCode 1 answer goes to onSuccess as the whole JSON object, any other code (or -1 when no
 * answer came) to onError.
 */
public class OrderLoadTask extends HttpTask {

    public abstract static class Callback {

        public abstract void onSuccess(JSONObject data);

        public void onError(int code) {
        }
    }

    public OrderLoadTask(Context context, String orderId, String mid, String token, final Callback callback,
                         boolean showDialog) {
        super(context, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                int code;
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    code = json.getInt("statusCode");
                } catch (Exception e) {
                    callback.onError(-1);
                    return;
                }
                if (code == 1) {
                    callback.onSuccess(json);
                } else {
                    callback.onError(code);
                }
            }

            @Override
            public void onFailure() {
                callback.onError(-1);
            }
        }, "v1/order/detail", fields("order_id", orderId, "mid", mid, "token", token), showDialog);
    }
}
