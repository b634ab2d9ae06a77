package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's results by month. Posts to v1/report/month.
 */
public class MonthDataTask extends HttpTask {

    public MonthDataTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/report/month", params);
    }
}
