package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Opens an order or a booking. Posts to v1/order/add.
 */
public class OrderSubmitTask extends HttpTask {

    public OrderSubmitTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/order/add", params);
    }
}
