package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the schedule of a month. Posts to v1/schedule/month.
 */
public class FetchScheduleTask extends HttpTask {

    public FetchScheduleTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/month", params);
    }
}
