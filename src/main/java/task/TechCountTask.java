/*
 * Binds the technician-count endpoint to HttpTask; the parameter map and the callback come from
 * the caller and are passed on untouched.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Counts the free technicians. Posts to v1/tech/count.
 */
public class TechCountTask extends HttpTask {

    public TechCountTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/count", params);
    }
}
