package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import bean.ServiceItem;

/**
 * Adds projects, each with its technician, to an order (v1/order/addProjects; items is a JSON
 * array); the answer goes to the screen's resultCallback, which reloads the order.
 */
public class GroupPriceTask extends HttpTask {

    public GroupPriceTask(HomeOrderDetailsActivity activity, String orderId, List<ServiceItem> items) {
        super(activity, activity.resultCallback, "v1/order/addProjects", fields("order_id", orderId, "items", toJson(items)));
    }

    private static String toJson(List<ServiceItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (ServiceItem item : items) {
                JSONObject o = new JSONObject();
                o.put("tech_id", item.getTechId());
                o.put("tech_name", item.getTechName());
                o.put("tech_no", item.getTechNo());
                o.put("price", item.getPrice());
                o.put("project_id", item.getProjectId());
                o.put("project_name", item.getProjectName());
                o.put("project_no", item.getProjectNo());
                o.put("project_unit", item.getProjectUnit());
                o.put("category", item.getCategory());
                o.put("remark", item.getRemark());
                array.put(o);
            }
        } catch (Exception e) {
            // put only fails on a non-finite number; such an item is sent without the rest
        }
        return array.toString();
    }
}
