package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Starts (0) or stops (1) an order's technician's clock. Posts to v1/order/techStatus; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class TechStatusTask extends HttpTask {

    public TechStatusTask(HomeOrderDetailsActivity activity, Object orderId, Object techId, Object status) {
        super(activity, activity.resultCallback, "v1/order/techStatus", fields("order_id", orderId, "tech_id", techId, "status", status));
    }

    /** The same for the older (flat) order details screen. */
    public TechStatusTask(com.torroren.business.activity.HomeOrderDetailsActivity activity, Object orderId, Object techId, Object status) {
        super(activity, activity.resultCallback, "v1/order/techStatus", fields("order_id", orderId, "tech_id", techId, "status", status));
    }
}
