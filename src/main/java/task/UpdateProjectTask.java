package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a changed project (v1/project/edit), or switches a project of an order (below).
 */
public class UpdateProjectTask extends HttpTask {

    public UpdateProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/project/edit", params);
    }

    /** Switches a project of an order's technician (order details screen); posts to v1/order/changeProject. */
    public UpdateProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Object orderId, Object techId,
                             Object oldProjectId, Object projectId) {
        super(context, callback, "v1/order/changeProject", fields("order_id", orderId, "tech_id", techId,
                "old_project_id", oldProjectId, "project_id", projectId));
    }
}
