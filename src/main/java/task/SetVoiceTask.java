/*
 * Stores the shop's voice options by forwarding the caller's context, callback and parameter map,
 * unchanged, to HttpTask under a fixed path.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Saves the voice settings. Posts to v1/shop/setVoice.
 */
public class SetVoiceTask extends HttpTask {

    public SetVoiceTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/shop/setVoice", params);
    }
}
