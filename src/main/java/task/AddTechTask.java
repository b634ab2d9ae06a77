package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Invites a technician by phone and number. Posts to v1/tech/add.
 */
public class AddTechTask extends HttpTask {

    public AddTechTask(Context context, ApiCallbacks.ResponseCallback callback, Object phone, Object techNo) {
        super(context, callback, "v1/tech/add", fields("phone", phone, "tech_no", techNo));
    }
}
