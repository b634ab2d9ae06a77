package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Binds an applying technician with the code sent to the phone. Posts to v1/tech/bind.
 */
public class BindTechnicianTask extends HttpTask {

    public BindTechnicianTask(Context context, ApiCallbacks.ResponseCallback callback, Object applyId, Object techId, Object code, Object phone) {
        super(context, callback, "v1/tech/bind", fields("apply_id", applyId, "tech_id", techId, "code", code, "phone", phone));
    }
}
