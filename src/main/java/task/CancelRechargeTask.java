package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes a charge of a stored-value card. Posts to v1/vip/cancelRecharge.
 */
public class CancelRechargeTask extends HttpTask {

    public CancelRechargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/vip/cancelRecharge", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
