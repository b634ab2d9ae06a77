package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

/**
 * Changes the price of a technician's project on an order (older order details screen): posts to
 * v1/order/changePrice; the answer goes to the screen's resultCallback, which reloads the order.
 */
public class PriceTask extends HttpTask {

    public PriceTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object techId, Object projectId,
                     Object id) {
        super(activity, activity.resultCallback, "v1/order/changePrice", fields("order_id", orderId, "room_id", roomId,
                "tech_id", techId, "project_id", projectId, "id", id));
    }
}
