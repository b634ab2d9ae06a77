package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Sends a check code to an applying technician's phone. Posts to v1/tech/sendCode.
 */
public class SendCodeTask extends HttpTask {

    public SendCodeTask(Context context, ApiCallbacks.ResponseCallback callback, Object applyId, Object techId, Object phone) {
        super(context, callback, "v1/tech/sendCode", fields("apply_id", applyId, "tech_id", techId, "phone", phone));
    }
}
