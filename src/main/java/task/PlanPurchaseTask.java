package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Sells a stored-value plan to a member. Posts to v1/vip/buyPlan.
 */
public class PlanPurchaseTask extends HttpTask {

    public PlanPurchaseTask(Context context, ApiCallbacks.ResponseCallback callback, Object memberId, Object planId, Object amount, Object payType) {
        super(context, callback, "v1/vip/buyPlan", fields("member_id", memberId, "plan_id", planId, "amount", amount, "pay_type", payType));
    }
}
