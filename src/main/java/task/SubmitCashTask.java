/*
 * Places a withdrawal request; balances and accounts come from MacSignedTask's separate call, and
 * this one forwards the caller's map to HttpTask.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Asks for a withdrawal. Posts to v1/cash/withdraw.
 */
public class SubmitCashTask extends HttpTask {

    public SubmitCashTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/cash/withdraw", params);
    }
}
