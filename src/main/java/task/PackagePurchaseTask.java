package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Sells a card package to a member. Posts to v1/vip/buyPackage.
 */
public class PackagePurchaseTask extends HttpTask {

    public PackagePurchaseTask(Context context, ApiCallbacks.ResponseCallback callback, Object memberId, Object packageId, Object payType) {
        super(context, callback, "v1/vip/buyPackage", fields("member_id", memberId, "package_id", packageId, "pay_type", payType));
    }
}
