package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Opens an order with chosen technicians. Posts to v1/order/addByTech.
 */
public class HumanOrderSubmitTask extends HttpTask {

    public HumanOrderSubmitTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/order/addByTech", params);
    }
}
