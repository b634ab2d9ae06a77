package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the revocable charges of a stored-value card. Posts to v1/vip/chargeRevokeList.
 */
public class RevokeMemberChargeTask extends HttpTask {

    public RevokeMemberChargeTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/vip/chargeRevokeList", fields("card_id", cardId));
    }
}
