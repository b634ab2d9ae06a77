package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Binds a physical card number to a member's stored-value card. Posts to v1/vip/bindCard.
 */
public class BindMemberTask extends HttpTask {

    public BindMemberTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object cardNo) {
        super(context, callback, "v1/vip/bindCard", fields("user_id", userId, "card_no", cardNo));
    }
}
