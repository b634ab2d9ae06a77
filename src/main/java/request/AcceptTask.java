package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Accepts a technician asking to join the shop. Posts to v1/tech/accept.
 */
public class AcceptTask extends HttpTask {

    public AcceptTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/accept", params);
    }
}
