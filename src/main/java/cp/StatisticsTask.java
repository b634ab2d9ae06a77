package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's counters for the management page. Posts to v1/shop/statistics.
 */
public class StatisticsTask extends HttpTask {

    public StatisticsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/statistics", params);
    }
}
