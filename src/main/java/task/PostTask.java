package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a new product. Posts to v1/goods/add.
 */
public class PostTask extends HttpTask {

    public PostTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/goods/add", params);
    }
}
