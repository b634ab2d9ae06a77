package api;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Asks the server for the current app version. Posts to v1/app/version.
 */
public class VersionCheckTask extends HttpTask {

    public VersionCheckTask(Context context, ApiCallbacks.ResponseCallback callback) {
        super(context, callback, "v1/app/version", null);
    }
}
