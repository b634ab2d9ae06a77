package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the revocable deductions of a times card. Posts to v1/times/deductRevokeList.
 */
public class RevokeTimesDeductTask extends HttpTask {

    public RevokeTimesDeductTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/times/deductRevokeList", fields("card_id", cardId));
    }
}
