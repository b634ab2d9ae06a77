package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the booking table of a day. Posts to v1/book/table.
 */
public class ScheduleRequestTask extends HttpTask {

    public ScheduleRequestTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params, boolean showDialog) {
        super(context, callback, "v1/book/table", params, showDialog);
    }
}
