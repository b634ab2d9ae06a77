/*
 * Fixes only the endpoint; the caller supplies the phone-lookup parameters as a ready map and gets
 * the server's answer through its callback.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Suggests members by phone. Posts to v1/book/suggestion.
 */
public class SuggestionTask extends HttpTask {

    public SuggestionTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/book/suggestion", params);
    }
}
