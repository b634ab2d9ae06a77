package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Revokes the return of a card. Posts to v1/vip/cancelReturn.
 */
public class ReturnCardCancelTask extends HttpTask {

    public ReturnCardCancelTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId, Object id, Object memo) {
        super(context, callback, "v1/vip/cancelReturn", fields("card_id", cardId, "id", id, "memo", memo));
    }
}
