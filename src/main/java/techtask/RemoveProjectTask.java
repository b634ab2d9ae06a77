package techtask;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Removes a project from an order's technician. Posts to v1/order/removeProject;
 * the answer goes to the callback, or without one to the screen's resultCallback, which reloads
 * the order.
 */
public class RemoveProjectTask extends HttpTask {

    public RemoveProjectTask(HomeOrderDetailsActivity activity, ApiCallbacks.ResponseCallback callback, Object orderId, Object techId, Object projectId) {
        super(activity, callback != null ? callback : activity.resultCallback, "v1/order/removeProject", fields("order_id", orderId, "tech_id", techId, "project_id", projectId));
    }
}
