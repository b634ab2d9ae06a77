package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the card packages on sale. Posts to v1/vipcard/packages.
 */
public class PackageListTask extends HttpTask {

    public PackageListTask(Context context, ApiCallbacks.ResponseCallback callback) {
        super(context, callback, "v1/vipcard/packages", null);
    }
}
