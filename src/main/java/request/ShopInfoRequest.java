package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shops not yet bound to the account. Posts to v1/shop/unbound.
 */
public class ShopInfoRequest extends HttpTask {

    public ShopInfoRequest(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/unbound", params);
    }
}
