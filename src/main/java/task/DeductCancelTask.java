package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes a deduction of a card. Posts to v1/vip/cancelDeduct.
 */
public class DeductCancelTask extends HttpTask {

    public DeductCancelTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/vip/cancelDeduct", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
