/*
 * Reads the shop's member settings from v1/shop/vipSettings, forwarding the caller's context,
 * callback and parameter map to HttpTask unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the member settings. Posts to v1/shop/vipSettings.
 */
public class ShopVipListTask extends HttpTask {

    public ShopVipListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/vipSettings", params);
    }
}
