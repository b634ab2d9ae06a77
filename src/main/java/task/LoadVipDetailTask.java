package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads a member by user id or phone. Posts to v1/vip/detail.
 */
public class LoadVipDetailTask extends HttpTask {

    public LoadVipDetailTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object phone, boolean showDialog) {
        super(context, callback, "v1/vip/detail", fields("user_id", userId, "phone", phone), showDialog);
    }
}
