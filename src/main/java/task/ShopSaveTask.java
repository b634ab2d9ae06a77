/*
 * Writes the shop's details, the counterpart of the read on v1/shop/info; the caller's parameter
 * map reaches HttpTask unchanged.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves the shop's details. Posts to v1/shop/save.
 */
public class ShopSaveTask extends HttpTask {

    public ShopSaveTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/save", params);
    }
}
