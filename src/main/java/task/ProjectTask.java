package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the projects that can be booked. Posts to v1/book/projects.
 */
public class ProjectTask extends HttpTask {

    public ProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/book/projects", params);
    }
}
