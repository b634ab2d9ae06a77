package api;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a new stored-value card plan. Posts to v1/vipcard/add.
 */
public class SubmitVipCardTask extends HttpTask {

    public SubmitVipCardTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/vipcard/add", params);
    }
}
