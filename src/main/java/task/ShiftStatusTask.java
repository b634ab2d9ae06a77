package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads whether shifts are set. Posts to v1/schedule/shiftStatus.
 */
public class ShiftStatusTask extends HttpTask {

    public ShiftStatusTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/shiftStatus", params);
    }
}
