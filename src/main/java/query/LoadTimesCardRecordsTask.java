package query;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the records of a times card. Posts to v1/times/records.
 */
public class LoadTimesCardRecordsTask extends HttpTask {

    public LoadTimesCardRecordsTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/times/records", params);
    }
}
