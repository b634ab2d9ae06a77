package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the clock order of the technicians. Posts to v1/arrange/list.
 */
public class ArrangeHourTask extends HttpTask {

    public ArrangeHourTask(Context context, ApiCallbacks.ResponseCallback callback, Object arrangeType) {
        super(context, callback, "v1/arrange/list", fields("arrange_type", arrangeType));
    }
}
