package bindtask;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.ApiCallbacks;
import net.HttpTask;

/**
 * Credits a sold product to a technician. Posts to v1/order/bindGoods;
 * the answer goes to the callback, or without one to the screen's resultCallback, which reloads
 * the order.
 */
public class BindTechTask extends HttpTask {

    public BindTechTask(HomeOrderDetailsActivity activity, ApiCallbacks.ResponseCallback callback, Object orderId, Object techId, Object goodsId) {
        super(activity, callback != null ? callback : activity.resultCallback, "v1/order/bindGoods", fields("order_id", orderId, "tech_id", techId, "goods_id", goodsId));
    }
}
