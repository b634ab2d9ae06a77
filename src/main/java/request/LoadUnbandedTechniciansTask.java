package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the technicians asking to join the shop. Posts to v1/tech/applying.
 */
public class LoadUnbandedTechniciansTask extends HttpTask {

    public LoadUnbandedTechniciansTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/applying", params);
    }
}
