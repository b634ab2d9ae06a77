package task;

import android.content.Context;

import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.PrefsUtil;

/**
 * Fetches the platform's withdrawal fee rate again (after a push says it changed) and keeps it in
 * the prefs. Posts to v1/cash/info, which answers the rate for the logged-in shop.
 */
public class WithdrawRateQueryTask extends HttpTask {

    /**
     * @param key the prefs key the rate is kept under
     * @param service the older server's service of the query and {@code phoneKey} its field of the
     *                shop's phone: the current server knows the shop from the login
     */
    public WithdrawRateQueryTask(Context context, final String key, String service, String phoneKey) {
        super(context, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onResult(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("statusCode") == 1) {
                        PrefsUtil.putFloat(key, (float) object.getDouble("rate"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "v1/cash/info", fields("shop_id", PrefsUtil.getString("shop_id")), false);
    }
}
