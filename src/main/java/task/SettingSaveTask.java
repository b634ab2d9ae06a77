package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves shop settings (times cards, welfare). Posts to v1/shop/saveSettings.
 */
public class SettingSaveTask extends HttpTask {

    public SettingSaveTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/saveSettings", params);
    }
}
