package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Adds an image of the shop's environment. Posts to v1/shop/addImage.
 */
public class ShopImageTask extends HttpTask {

    public ShopImageTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/addImage", params);
    }
}
