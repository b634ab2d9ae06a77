package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Sets the saler of an order's room. Posts to v1/order/setSaler; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class SalerTask extends HttpTask {

    public SalerTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object salerId) {
        super(activity, activity.resultCallback, "v1/order/setSaler", fields("order_id", orderId, "room_id", roomId, "saler_id", salerId));
    }

    /** The same for the older (flat) order details screen. */
    public SalerTask(com.torroren.business.activity.HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object salerId) {
        super(activity, activity.resultCallback, "v1/order/setSaler", fields("order_id", orderId, "room_id", roomId, "saler_id", salerId));
    }
}
