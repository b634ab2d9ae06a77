package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Marks an order's technician as arrived. Posts to v1/order/techArrive; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class SetTechTask extends HttpTask {

    public SetTechTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object techId) {
        super(activity, activity.resultCallback, "v1/order/techArrive", fields("order_id", orderId, "room_id", roomId, "tech_id", techId));
    }
}
