/*
 * Hands the caller's params map to HttpTask for v1/leave/list, and the answer goes to callback.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the leave requests. Posts to v1/leave/list.
 */
public class AskLeaveListTask extends HttpTask {

    public AskLeaveListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/leave/list", params);
    }
}
