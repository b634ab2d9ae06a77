/*
 * Binds the product list path to an HttpTask; the caller brings the params map and the callback.
 */
package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's products. Posts to v1/goods/list.
 */
public class LoadLittlesTask extends HttpTask {

    public LoadLittlesTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        // Any paging or filter fields have to be in params, since none are added here.
        super(context, callback, "v1/goods/list", params);
    }
}
