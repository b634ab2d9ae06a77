/*
 * Posts a new technician's details to v1/tech/addInfo through HttpTask, and the answer goes to the
 * given callback.
 */
package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Saves a new technician's details. Posts to v1/tech/addInfo.
 */
public class AddInfoTask extends HttpTask {

    public AddInfoTask(Context context, ApiCallbacks.ResponseCallback callback, Object techId, Object phone, Object techNo, Object avatar, Object gender, Object name, Object onSiteType) {
        // Arguments go to fields as alternating key and value, so each pair must keep its order.
        super(context, callback, "v1/tech/addInfo", fields("tech_id", techId, "phone", phone, "tech_no", techNo, "avatar", avatar, "gender", gender, "name", name, "on_site_type", onSiteType));
    }
}
