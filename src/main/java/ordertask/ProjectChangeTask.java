package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

/**
 * Switches a technician's project on an order (older order details screen): posts to
 * v1/order/changeProject; the answer goes to the screen's resultCallback, which reloads the order.
 */
public class ProjectChangeTask extends HttpTask {

    public ProjectChangeTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object oldProjectId,
                             Object techId, Object projectId, Object id) {
        super(activity, activity.resultCallback, "v1/order/changeProject", fields("order_id", orderId, "room_id", roomId,
                "tech_id", techId, "old_project_id", oldProjectId, "project_id", projectId, "id", id));
    }
}
