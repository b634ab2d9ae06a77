package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the on-site orders and technicians for the map. Posts to v1/order/onSite.
 */
public class RequestTask2 extends HttpTask {

    public RequestTask2(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params, boolean showDialog) {
        super(context, callback, "v1/order/onSite", params, showDialog);
    }
}
