package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the refunds of a stored-value card. Posts to v1/vip/refundList.
 */
public class MemberRefundTask extends HttpTask {

    public MemberRefundTask(Context context, ApiCallbacks.ResponseCallback callback, Object cardId) {
        super(context, callback, "v1/vip/refundList", fields("card_id", cardId));
    }
}
