package api;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's stored-value card plans. Posts to v1/vipcard/list.
 */
public class VipCardListTask extends HttpTask {

    public VipCardListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/vipcard/list", params);
    }
}
