package request;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;
import java.util.Map;

/**
 * Loads the technicians bound to the shop. Posts to v1/tech/bound.
 */
public class BandedTechListTask extends HttpTask {

    public BandedTechListTask(Context context, ApiCallbacks.ResponseCallback callback, Map<String, String> params) {
        super(context, callback, "v1/tech/bound", params);
    }
}
