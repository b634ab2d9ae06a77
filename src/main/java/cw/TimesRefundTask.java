package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the refunds of a times card. Posts to v1/times/refundList.
 */
public class TimesRefundTask extends HttpTask {

    public TimesRefundTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/times/refundList", fields("card_id", cardId));
    }
}
