package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import net.HttpTask;

/**
 * Sets the member of an order. Posts to v1/order/setMember; the answer goes to the screen, whose
 * resultCallback reloads the order.
 */
public class AddMemberTask extends HttpTask {

    public AddMemberTask(HomeOrderDetailsActivity activity, Object orderId, Object name, Object memberId, Object extra) {
        super(activity, activity.resultCallback, "v1/order/setMember", fields("order_id", orderId, "name", name, "member_id", memberId, "extra", extra));
    }
}
