package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the withdrawal page: balances and bound accounts. Posts to v1/cash/info.
 */
public class MacSignedTask extends HttpTask {

    public MacSignedTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/cash/info", params);
    }
}
