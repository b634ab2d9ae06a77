/*
 * A thin HttpTask binding: the caller builds the shift parameters and the response callback, and
 * the base class receives both unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves changed shifts. Posts to v1/schedule/save.
 */
public class SubmitScheduleTask extends HttpTask {

    public SubmitScheduleTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/save", params);
    }
}
