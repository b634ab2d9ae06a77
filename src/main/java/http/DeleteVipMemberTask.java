package http;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Deletes records of a stored-value card. Posts to v1/vip/deleteRecords.
 */
public class DeleteVipMemberTask extends HttpTask {

    public DeleteVipMemberTask(Context context, ApiCallbacks.ResponseCallback callback, Object memberId, Object ids) {
        super(context, callback, "v1/vip/deleteRecords", fields("member_id", memberId, "ids", ids));
    }
}
