package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the stored-value plans on sale. Posts to v1/vipcard/plans.
 */
public class RechargeListTask extends HttpTask {

    public RechargeListTask(Context context, ApiCallbacks.ResponseCallback callback) {
        super(context, callback, "v1/vipcard/plans", null);
    }
}
