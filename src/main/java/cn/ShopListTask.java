package cn;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Searches the shops the account can bind. Posts to v1/shop/search.
 */
public class ShopListTask extends HttpTask {

    public ShopListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/search", params);
    }
}
