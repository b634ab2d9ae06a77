package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a changed leave request. Posts to v1/leave/edit.
 */
public class LeaveSubmitTask extends HttpTask {

    public LeaveSubmitTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/leave/edit", params);
    }
}
