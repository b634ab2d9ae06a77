/*
 * Binds the project delete path to an HttpTask; the caller brings the params map and the callback.
 */
package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Deletes a project. Posts to v1/project/delete.
 */
public class DeleteProjectTask extends HttpTask {

    public DeleteProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        // The class adds no logic, so every field must already be in params.
        super(context, callback, "v1/project/delete", params);
    }
}
