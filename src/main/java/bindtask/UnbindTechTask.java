package bindtask;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Takes a sold product from a technician. Posts to v1/order/unbindGoods;
 * the answer goes to the callback, or without one to the screen's resultCallback, which reloads
 * the order.
 */
public class UnbindTechTask extends HttpTask {

    public UnbindTechTask(HomeOrderDetailsActivity activity, ApiCallbacks.ResponseCallback callback, Object orderId, Object techId, Object goodsId) {
        super(activity, callback != null ? callback : activity.resultCallback, "v1/order/unbindGoods", fields("order_id", orderId, "tech_id", techId, "goods_id", goodsId));
    }
}
