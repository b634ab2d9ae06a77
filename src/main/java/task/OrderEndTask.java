package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Ends an order. Posts to v1/order/end; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class OrderEndTask extends HttpTask {

    public OrderEndTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId) {
        super(activity, activity.resultCallback, "v1/order/end", fields("order_id", orderId, "room_id", roomId));
    }

    /** The same for the older (flat) order details screen. */
    public OrderEndTask(com.torroren.business.activity.HomeOrderDetailsActivity activity, Object orderId, Object roomId) {
        super(activity, activity.resultCallback, "v1/order/end", fields("order_id", orderId, "room_id", roomId));
    }
}
