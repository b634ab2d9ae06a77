package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes a charge of a times card. Posts to v1/times/cancelCharge.
 */
public class ChargeCancelTask extends HttpTask {

    public ChargeCancelTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/times/cancelCharge", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
