/*
 * Binds the project list path to an HttpTask; the caller brings the params map and the callback.
 */
package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's projects. Posts to v1/project/list.
 */
public class LoadProjectsTask extends HttpTask {

    public LoadProjectsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        // Any paging or filter fields have to be in params, since this constructor adds none.
        super(context, callback, "v1/project/list", params);
    }
}
