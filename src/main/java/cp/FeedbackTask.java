/*
 * Binds the feedback path to an HttpTask; the caller brings the params map and the callback.
 */
package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Sends the user's feedback. Posts to v1/feedback/add.
 */
public class FeedbackTask extends HttpTask {

    public FeedbackTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        // Nothing is checked here, so any field checks fall to the caller.
        super(context, callback, "v1/feedback/add", params);
    }
}
