/*
 * Fetches one project's record; the caller supplies context, response callback and the parameter
 * map, which go to HttpTask unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads one project. Posts to v1/project/info.
 */
public class LoadProjectTask extends HttpTask {

    public LoadProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/project/info", params);
    }
}
