package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Logs the account out on this device. Posts to v1/account/logout.
 */
public class LogoutTask extends HttpTask {

    public LogoutTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/account/logout", params);
    }
}
