package net;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the products that can be added to a member's order. Posts to v1/goods/forOrder.
 */
public class LittleListTask extends HttpTask {

    public LittleListTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId) {
        super(context, callback, "v1/goods/forOrder", fields("user_id", userId));
    }
}
