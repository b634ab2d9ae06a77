package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the shops bound to the account. Posts to v1/shop/bound.
 */
public class BandedShopsTask extends HttpTask {

    public BandedShopsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/bound", params);
    }
}
