/*
 * Reads the schedule configuration rather than a month's schedule, forwarding the caller's
 * context, callback and parameter map to HttpTask.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the schedule settings. Posts to v1/schedule/setting.
 */
public class ScheduleFetchTask extends HttpTask {

    public ScheduleFetchTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/setting", params);
    }
}
