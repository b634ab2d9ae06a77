package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a new times-card plan. Posts to v1/times/addPlan.
 */
public class AddCiCardTask extends HttpTask {

    public AddCiCardTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/times/addPlan", params);
    }
}
