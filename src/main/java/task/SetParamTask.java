/*
 * Stores shop parameters; unlike SettingSaveTask and SetVoiceTask it targets v1/shop/setParams,
 * forwarding the caller's map to HttpTask as is.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves shop settings. Posts to v1/shop/setParams.
 */
public class SetParamTask extends HttpTask {

    public SetParamTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/setParams", params);
    }
}
