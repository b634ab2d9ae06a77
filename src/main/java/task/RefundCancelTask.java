package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes a refund of a card. Posts to v1/vip/cancelRefund.
 */
public class RefundCancelTask extends HttpTask {

    public RefundCancelTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/vip/cancelRefund", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
