package http;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the fan counts by day (0), week (1) or month (2). Posts to v1/fans/stat.
 */
public class LoadFansTask extends HttpTask {

    public LoadFansTask(Context context, ApiCallbacks.ResponseCallback callback, Object type, Object count) {
        super(context, callback, "v1/fans/stat", fields("type", type, "count", count));
    }
}
