package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Puts a project on or off sale. Posts to v1/project/status.
 */
public class ToggleStatusTask extends HttpTask {

    public ToggleStatusTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/project/status", params);
    }
}
