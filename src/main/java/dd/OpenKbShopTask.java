package dd;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Opens a new shop from a Koubei shop. Posts to v1/kb/open.
 */
public class OpenKbShopTask extends HttpTask {

    public OpenKbShopTask(Context context, ApiCallbacks.ResponseCallback callback, Object kbShopId) {
        super(context, callback, "v1/kb/open", fields("kb_shop_id", kbShopId));
    }
}
