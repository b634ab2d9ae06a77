package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads how an order was paid. Posts to v1/order/payDetail.
 */
public class PayDetailRequest extends HttpTask {

    public PayDetailRequest(Context context, ApiCallbacks.ResponseCallback callback, Object orderId) {
        super(context, callback, "v1/order/payDetail", fields("order_id", orderId));
    }
}
