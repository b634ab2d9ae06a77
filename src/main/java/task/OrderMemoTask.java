/*
 * Stores an order's note: the order id and memo, each paired with its key through HttpTask's
 * fields helper, form the request.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Saves an order's memo. Posts to v1/order/memo.
 */
public class OrderMemoTask extends HttpTask {

    public OrderMemoTask(Context context, ApiCallbacks.ResponseCallback callback, Object orderId, Object memo) {
        super(context, callback, "v1/order/memo", fields("order_id", orderId, "memo", memo));
    }
}
