/*
 * Posts the order's filters and sort options to v1/order/techList through HttpTask, and the answer
 * goes to callback.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the technicians that can take an order's project. Posts to v1/order/techList.
 */
public class ApiRequestTask extends HttpTask {

    public ApiRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object serveTime, Object itemId, Object gender, Object connType, Object projectId, Object isTop, Object sortType) {
        // Keys and values alternate in fields, so each key must stay right before its own value.
        super(context, callback, "v1/order/techList", fields("user_id", userId, "serve_time", serveTime, "item_id", itemId, "gender", gender, "conn_type", connType, "project_id", projectId, "is_top", isTop, "sort_type", sortType));
    }
}
