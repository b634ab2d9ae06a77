/*
 * Updates an existing product; the caller's map is forwarded untouched, and this class contributes
 * only the fixed request path.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves a changed product. Posts to v1/goods/edit.
 */
public class SaveTask extends HttpTask {

    public SaveTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/goods/edit", params);
    }
}
