package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Puts a product on or off the shelf. Posts to v1/goods/shelf.
 */
public class ShelfTask extends HttpTask {

    public ShelfTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/goods/shelf", params);
    }
}
