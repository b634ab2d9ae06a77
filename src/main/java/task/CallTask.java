package task;

import android.content.Context;

import net.ApiCallbacks;
import net.HttpTask;

/**
 * Calls an order's technicians to it (older order details screen): posts to v1/order/callTech;
 * the answer goes to callback.
 */
public class CallTask extends HttpTask {

    public CallTask(Context context, ApiCallbacks.ResponseCallback callback, Object orderId) {
        super(context, callback, "v1/order/callTech", fields("order_id", orderId));
    }
}
