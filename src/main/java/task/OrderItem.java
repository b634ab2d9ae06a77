/*
 * Fetches one product's record by passing the caller's context, callback and parameter map
 * straight to HttpTask under a fixed path.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads one product. Posts to v1/goods/info.
 */
public class OrderItem extends HttpTask {

    public OrderItem(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/goods/info", params);
    }
}
