package cn;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Binds the account to a shop. Posts to v1/shop/bind.
 */
public class ShopBindTask extends HttpTask {

    public ShopBindTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/bind", params);
    }
}
