package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

/**
 * Takes back the discount of a technician's project on an order (older order details screen):
 * posts to v1/order/cancelDiscount; the answer goes to the screen's resultCallback, which reloads
 * the order.
 */
public class RefundTask extends HttpTask {

    public RefundTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object techId, Object id) {
        super(activity, activity.resultCallback, "v1/order/cancelDiscount", fields("order_id", orderId, "room_id", roomId,
                "tech_id", techId, "id", id));
    }
}
