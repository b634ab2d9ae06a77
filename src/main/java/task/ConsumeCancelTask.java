package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes a payment with a card. Posts to v1/vip/cancelConsume.
 */
public class ConsumeCancelTask extends HttpTask {

    public ConsumeCancelTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/vip/cancelConsume", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
