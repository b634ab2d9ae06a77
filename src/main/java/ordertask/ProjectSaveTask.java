package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import bean.OrderProject;

/**
 * Adds projects, each with its technician (0: none yet), to an order on the older order details
 * screen (v1/order/addProjects; items is a JSON array of {tech_id, project_id, project_name,
 * price}); the answer goes to the screen's resultCallback, which reloads the order.
 */
public class ProjectSaveTask extends HttpTask {

    public ProjectSaveTask(HomeOrderDetailsActivity activity, String orderId, List<OrderProject> projects) {
        super(activity, activity.resultCallback, "v1/order/addProjects", fields("order_id", orderId, "items", toJson(projects)));
    }

    private static String toJson(List<OrderProject> projects) {
        JSONArray array = new JSONArray();
        try {
            for (OrderProject project : projects) {
                JSONObject o = new JSONObject();
                o.put("tech_id", project.getTechId());
                o.put("project_id", project.getProjectId());
                o.put("project_name", project.getProjectName());
                o.put("price", project.getPrice());
                array.put(o);
            }
        } catch (Exception ignored) {
            // put only fails on a non-finite price; the items before it are sent
        }
        return array.toString();
    }
}
