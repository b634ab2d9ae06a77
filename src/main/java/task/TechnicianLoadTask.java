package task;

import android.content.Context;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Loads the technicians an order's technician can be switched to. Posts to v1/order/switchTechList.
 */
public class TechnicianLoadTask extends HttpTask {

    public TechnicianLoadTask(Context context, ApiCallbacks.ResponseCallback callback, Object orderId, Object techId, Object userId, Object gender, Object isSwitch) {
        super(context, callback, "v1/order/switchTechList", fields("order_id", orderId, "tech_id", techId, "user_id", userId, "gender", gender, "is_switch", isSwitch));
    }
}
