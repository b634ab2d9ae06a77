package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Deducts times from a member's times card. Posts to v1/times/deduct.
 */
public class DeductTimesTask extends HttpTask {

    public DeductTimesTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object projectId, Object times, Object memo) {
        super(context, callback, "v1/times/deduct", fields("user_id", userId, "project_id", projectId, "times", times, "memo", memo));
    }
}
