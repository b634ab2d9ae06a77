package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves the projects a technician serves. Posts to v1/tech/setProjects.
 */
public class SubmitTechProjectTask extends HttpTask {

    public SubmitTechProjectTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/setProjects", params);
    }
}
