package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shop's service hours. Posts to v1/shop/serviceTime.
 */
public class ShopTask extends HttpTask {

    public ShopTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/serviceTime", params);
    }
}
