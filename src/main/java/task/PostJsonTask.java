package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the customers for marketing. Posts to v1/market/customers.
 */
public class PostJsonTask extends HttpTask {

    public PostJsonTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/market/customers", params);
    }
}
