package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads a technician's leave requests. Posts to v1/leave/techList.
 */
public class SignedPostTask extends HttpTask {

    public SignedPostTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/leave/techList", params);
    }
}
