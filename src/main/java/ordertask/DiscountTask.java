package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

/**
 * Gives a technician's project on an order its discount (older order details screen): posts to
 * v1/order/discount; the answer goes to the screen's resultCallback, which reloads the order.
 */
public class DiscountTask extends HttpTask {

    public DiscountTask(HomeOrderDetailsActivity activity, Object orderId, Object during, Object roomId, Object techId,
                        Object id) {
        super(activity, activity.resultCallback, "v1/order/discount", fields("order_id", orderId, "during", during,
                "room_id", roomId, "tech_id", techId, "id", id));
    }
}
