package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's times-card plans. Posts to v1/times/plans.
 */
public class LoadCiCardTask extends HttpTask {

    public LoadCiCardTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/times/plans", params);
    }
}
