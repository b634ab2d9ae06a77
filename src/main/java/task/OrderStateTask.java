package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Marks an order's room as left. Posts to v1/order/leave; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class OrderStateTask extends HttpTask {

    public OrderStateTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId) {
        super(activity, activity.resultCallback, "v1/order/leave", fields("order_id", orderId, "room_id", roomId));
    }

    /** The same for the older (flat) order details screen. */
    public OrderStateTask(com.torroren.business.activity.HomeOrderDetailsActivity activity, Object orderId, Object roomId) {
        super(activity, activity.resultCallback, "v1/order/leave", fields("order_id", orderId, "room_id", roomId));
    }
}
