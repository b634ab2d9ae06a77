package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's results by day. Posts to v1/report/day.
 */
public class DayDataTask extends HttpTask {

    public DayDataTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/report/day", params);
    }
}
