package api;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the projects that can be added to an order. Posts to v1/order/projectList.
 */
public class ProjectListTask extends HttpTask {

    public ProjectListTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object orderType, Object orderId) {
        super(context, callback, "v1/order/projectList", fields("user_id", userId, "order_type", orderType, "order_id", orderId));
    }
}
