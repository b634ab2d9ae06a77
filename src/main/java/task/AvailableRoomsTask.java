/*
 * Hands the caller's params map to HttpTask for v1/room/free, and the answer goes to callback.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the free rooms. Posts to v1/room/free.
 */
public class AvailableRoomsTask extends HttpTask {

    public AvailableRoomsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/room/free", params);
    }
}
