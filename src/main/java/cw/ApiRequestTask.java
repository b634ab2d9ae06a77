/*
 * Builds the booking technician list request from eight filter values, each passed as an Object.
 */
package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the technicians free for a booking. Posts to v1/book/techList.
 */
public class ApiRequestTask extends HttpTask {

    public ApiRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Object shopId, Object startTime, Object during, Object gender, Object connType, Object projectId, Object isTop, Object sortType) {
        // Keys and values alternate in the fields call, so a new filter needs its key followed by
        // its value.
        super(context, callback, "v1/book/techList", fields("shop_id", shopId, "start_time", startTime, "during", during, "gender", gender, "conn_type", connType, "project_id", projectId, "is_top", isTop, "sort_type", sortType));
    }
}
