package dd;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Binds a Koubei shop to the shop. Posts to v1/kb/bind.
 */
public class BindKbShopTask extends HttpTask {

    public BindKbShopTask(Context context, ApiCallbacks.ResponseCallback callback, Object kbShopId, Object shopId) {
        super(context, callback, "v1/kb/bind", fields("kb_shop_id", kbShopId, "shop_id", shopId));
    }
}
