/*
 * Builds the add-projects request for one technician of an order, sending the chosen project ids
 * as one JSON array string among the string form fields.
 */
package techtask;

import android.content.Context;

import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * Gives an order's technician more projects (v1/order/addTechProjects; project_ids is a JSON
 * array).
 */
public class SaveTechTask extends HttpTask {

    public SaveTechTask(Context context, ApiCallbacks.ResponseCallback callback, String orderId, String techId,
                        String[] projectIds) {
        // For example, {"12","15"} becomes ["12","15"] and an empty array becomes []. A null array
        // throws in Arrays.asList before any request is made.
        super(context, callback, "v1/order/addTechProjects", fields("order_id", orderId, "tech_id", techId,
                "project_ids", new JSONArray(Arrays.asList(projectIds)).toString()));
    }
}
