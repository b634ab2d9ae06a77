package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads an order with the member's cards, for payment. Posts to v1/order/payInfo.
 */
public class OrderDetailTask extends HttpTask {

    public OrderDetailTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object orderId) {
        super(context, callback, "v1/order/payInfo", fields("user_id", userId, "order_id", orderId));
    }
}
