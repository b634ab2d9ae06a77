package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Binds (with a shop id) or reads the binding of a Koubei shop. Posts to v1/kb/bindState.
 */
public class ShopBindTask extends HttpTask {

    public ShopBindTask(Context context, ApiCallbacks.ResponseCallback callback, Object type, Object kbShopId) {
        super(context, callback, "v1/kb/bindState", fields("type", type, "kb_shop_id", kbShopId));
    }

    public ShopBindTask(Context context, ApiCallbacks.ResponseCallback callback, Object type, Object kbShopId, Object shopId) {
        super(context, callback, "v1/kb/bindState", fields("type", type, "kb_shop_id", kbShopId, "shop_id", shopId));
    }
}
