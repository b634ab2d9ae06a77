package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the revocable deductions of a stored-value card. Posts to v1/vip/deductRevokeList.
 */
public class RevokeMemberDeductTask extends HttpTask {

    public RevokeMemberDeductTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/vip/deductRevokeList", fields("card_id", cardId));
    }
}
