/*
 * Writes schedule settings, the counterpart of the read on v1/schedule/setting; context, callback
 * and caller-built map pass straight to HttpTask.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves the schedule settings. Posts to v1/schedule/saveSetting.
 */
public class ScheduleSubmitTask extends HttpTask {

    public ScheduleSubmitTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/saveSetting", params);
    }
}
