package cw;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Binds a physical card number to a member's times card. Posts to v1/vip/bindTimesCard.
 */
public class BindTimesTask extends HttpTask {

    public BindTimesTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object projectId, Object cardNo) {
        super(context, callback, "v1/vip/bindTimesCard", fields("user_id", userId, "project_id", projectId, "card_no", cardNo));
    }
}
