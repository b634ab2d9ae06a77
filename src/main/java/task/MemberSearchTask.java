package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Searches the members, page by page. Posts to v1/vip/search.
 */
public class MemberSearchTask extends HttpTask {

    public MemberSearchTask(Context context, ApiCallbacks.ResponseCallback callback, Object pageId, Object keyword, boolean showDialog) {
        super(context, callback, "v1/vip/search", fields("page_id", pageId, "keyword", keyword), showDialog);
    }
}
