package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads a member's evaluations, page by page. Posts to v1/vip/evaluations.
 */
public class EvaluateTask extends HttpTask {

    public EvaluateTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object pageId) {
        super(context, callback, "v1/vip/evaluations", fields("user_id", userId, "page_id", pageId));
    }
}
