package cp;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads a technician's salary details for a date range. Posts to v1/tech/salary.
 */
public class GetTechSalaryTask extends HttpTask {

    public GetTechSalaryTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/salary", params);
    }
}
