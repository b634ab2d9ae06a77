package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Sends an order's technician to the shop. Posts to v1/order/techToShop; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class SetTechShopTask extends HttpTask {

    public SetTechShopTask(HomeOrderDetailsActivity activity, Object orderId, Object roomId, Object techId) {
        super(activity, activity.resultCallback, "v1/order/techToShop", fields("order_id", orderId, "room_id", roomId, "tech_id", techId));
    }
}
