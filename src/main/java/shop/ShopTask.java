package shop;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the months with a schedule. Posts to v1/schedule/monthRange.
 */
public class ShopTask extends HttpTask {

    public ShopTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/schedule/monthRange", params);
    }
}
