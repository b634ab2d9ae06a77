package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the rooms waiting for payment. Posts to v1/room/collect.
 */
public class CollectRoomsTask extends HttpTask {

    public CollectRoomsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/room/collect", params);
    }
}
