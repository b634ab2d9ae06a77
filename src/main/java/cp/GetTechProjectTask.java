package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the projects a technician serves. Posts to v1/tech/projects.
 */
public class GetTechProjectTask extends HttpTask {

    public GetTechProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/projects", params);
    }
}
