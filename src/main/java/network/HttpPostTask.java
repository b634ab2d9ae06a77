package network;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the technicians' results for a date range. Posts to v1/report/techResult.
 */
public class HttpPostTask extends HttpTask {

    public HttpPostTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/report/techResult", params);
    }
}
