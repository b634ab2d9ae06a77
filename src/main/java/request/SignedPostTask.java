package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's members for selection. Posts to v1/vip/list.
 */
public class SignedPostTask extends HttpTask {

    public SignedPostTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/vip/list", params);
    }
}
