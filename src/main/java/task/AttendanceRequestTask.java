/*
 * Builds a single tech_id field for v1/attendance/tech and passes the caller's showDialog flag on
 * to HttpTask, with callback receiving the answer.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads a technician's attendance. Posts to v1/attendance/tech.
 */
public class AttendanceRequestTask extends HttpTask {

    public AttendanceRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Object techId, boolean showDialog) {
        super(context, callback, "v1/attendance/tech", fields("tech_id", techId), showDialog);
    }
}
