package techtask;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Removes a technician from an order. Posts to v1/order/deleteTech; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class DeleteTechTask extends HttpTask {

    public DeleteTechTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object techId) {
        super(activity, activity.resultCallback, "v1/order/deleteTech", fields("order_id", orderId, "room_id", roomId, "tech_id", techId));
    }

    /** The same for the older (flat) order details screen, which also names the row's project and line. */
    public DeleteTechTask(com.torroren.business.activity.HomeOrderDetailsActivity activity, Object orderId, Object roomId,
                          Object projectId, Object techId, Object id) {
        super(activity, activity.resultCallback, "v1/order/deleteTech", fields("order_id", orderId, "room_id", roomId,
                "project_id", projectId, "tech_id", techId, "id", id));
    }
}
