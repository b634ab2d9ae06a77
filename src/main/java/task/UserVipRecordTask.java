package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads a member's card records, page by page. Posts to v1/vip/userRecords.
 */
public class UserVipRecordTask extends HttpTask {

    public UserVipRecordTask(Context context, ApiCallbacks.ResponseCallback callback, Object userId, Object pageId) {
        super(context, callback, "v1/vip/userRecords", fields("user_id", userId, "page_id", pageId));
    }
}
