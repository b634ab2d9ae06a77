package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the revocable charges of a times card. Posts to v1/times/chargeRevokeList.
 */
public class RevokeTimesChargeTask extends HttpTask {

    public RevokeTimesChargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/times/chargeRevokeList", fields("card_id", cardId));
    }
}
