/*
 * Requests a schedule preview, distinct from the save call on v1/schedule/saveSetting; the
 * caller's map goes to HttpTask unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Previews a generated schedule. Posts to v1/schedule/preview.
 */
public class ScheduleRequestTask extends HttpTask {

    public ScheduleRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/preview", params);
    }
}
