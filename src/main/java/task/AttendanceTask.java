package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the attendance of all technicians for a date range. Posts to v1/attendance/list.
 */
public class AttendanceTask extends HttpTask {

    public AttendanceTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/attendance/list", params);
    }
}
