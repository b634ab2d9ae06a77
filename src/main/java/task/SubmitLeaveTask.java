/*
 * Creates a new leave request, while LeaveSubmitTask edits one; the caller's context, callback and
 * map go to HttpTask unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Asks for leave. Posts to v1/leave/add.
 */
public class SubmitLeaveTask extends HttpTask {

    public SubmitLeaveTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/leave/add", params);
    }
}
