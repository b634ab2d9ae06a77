/*
 * Binds the technician-list endpoint to HttpTask; the caller's context, callback and parameter map
 * go to the base class unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the technicians. Posts to v1/tech/list.
 */
public class TechListTask extends HttpTask {

    public TechListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/list", params);
    }
}
