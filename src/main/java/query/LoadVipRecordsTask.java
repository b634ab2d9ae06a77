package query;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the records of a stored-value card. Posts to v1/vip/records.
 */
public class LoadVipRecordsTask extends HttpTask {

    public LoadVipRecordsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/vip/records", params);
    }
}
