package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import net.HttpTask;

import org.json.JSONArray;

import java.util.List;

/**
 * Starts or stops the clock of several technicians of an order at once (v1/order/techClockBatch;
 * tech_ids is a JSON array); the answer goes to the screen's resultCallback, which reloads the
 * order.
 */
public class BatchTask extends HttpTask {

    public BatchTask(HomeOrderDetailsActivity activity, List<String> techIds, int kind, String orderId) {
        super(activity, activity.resultCallback, "v1/order/techClockBatch",
                fields("order_id", orderId, "kind", kind, "tech_ids", new JSONArray(techIds).toString()));
    }
}
