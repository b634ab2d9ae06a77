package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the technicians' salaries for a date range. Posts to v1/tech/salaryList.
 */
public class AsyncRequestTask extends HttpTask {

    public AsyncRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/salaryList", params);
    }
}
