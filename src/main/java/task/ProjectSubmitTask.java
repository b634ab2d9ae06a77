/*
 * Creates a project from caller-built parameters; context, callback and map reach HttpTask as
 * given, with only the path fixed here.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a new project. Posts to v1/project/add.
 */
public class ProjectSubmitTask extends HttpTask {

    public ProjectSubmitTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/project/add", params);
    }
}
