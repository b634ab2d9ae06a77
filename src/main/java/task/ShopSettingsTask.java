/*
 * Reads shop settings from v1/shop/settings; the caller's context, callback and parameter map are
 * handed to HttpTask with no changes.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop settings. Posts to v1/shop/settings.
 */
public class ShopSettingsTask extends HttpTask {

    public ShopSettingsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/settings", params);
    }
}
