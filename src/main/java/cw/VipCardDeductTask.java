package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Deducts an amount from a member's stored-value card. Posts to v1/vip/deduct.
 */
public class VipCardDeductTask extends HttpTask {

    public VipCardDeductTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object amount, Object memo) {
        super(context, callback, "v1/vip/deduct", fields("user_id", userId, "amount", amount, "memo", memo));
    }
}
