package cq;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Updates the bound account of the shop's legal person. Posts to v1/account/bindUpdate.
 */
public class ShopAuthTask extends HttpTask {

    public ShopAuthTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/account/bindUpdate", params);
    }
}
