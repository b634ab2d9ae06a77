package cq;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Changes a bound withdrawal account. Posts to v1/account/modify.
 */
public class ModifyAccountTask extends HttpTask {

    public ModifyAccountTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/account/modify", params);
    }
}
