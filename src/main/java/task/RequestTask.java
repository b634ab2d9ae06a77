package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the home page's rooms and orders. Posts to v1/home/rooms.
 */
public class RequestTask extends HttpTask {

    public RequestTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/home/rooms", params);
    }
}
