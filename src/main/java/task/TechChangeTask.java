package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Switches an order's technician between point and turn clock. Posts to v1/order/techClock; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class TechChangeTask extends HttpTask {

    public TechChangeTask(HomeOrderDetailsActivity activity, Object orderId, Object techId, Object techNo, Object isPoint) {
        super(activity, activity.resultCallback, "v1/order/techClock", fields("order_id", orderId, "tech_id", techId, "tech_no", techNo, "is_point", isPoint));
    }
}
