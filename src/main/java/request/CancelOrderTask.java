/*
 * Sends the given order id as the only field, order_id, and the reply goes to the callback it was
 * given.
 */
package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Cancels an order. Posts to v1/order/cancel.
 */
public class CancelOrderTask extends HttpTask {

    public CancelOrderTask(Context context, ApiCallbacks.ResponseCallback callback, Object orderId) {
        super(context, callback, "v1/order/cancel", fields("order_id", orderId));
    }
}
