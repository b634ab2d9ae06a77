package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's results by week. Posts to v1/report/week.
 */
public class WeekDataTask extends HttpTask {

    public WeekDataTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/report/week", params);
    }
}
