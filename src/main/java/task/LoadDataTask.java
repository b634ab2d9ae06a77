package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads a technician's working hours for a leave request. Posts to v1/leave/techInfo.
 */
public class LoadDataTask extends HttpTask {

    public LoadDataTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/leave/techInfo", params);
    }
}
