/*
 * Binds the product delete path to an HttpTask; the caller brings the params map and the callback.
 */
package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Deletes a product. Posts to v1/goods/delete.
 */
public class DeleteLittleTask extends HttpTask {

    public DeleteLittleTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        // All request work stays in HttpTask, and this class only names the path.
        super(context, callback, "v1/goods/delete", params);
    }
}
