package task;

import android.app.Activity;

import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONObject;

import util.ErrorHandler;

/**
 * Checks that the stored login is still valid (v1/account/check). An answer other than statusCode
 * 1 goes to ErrorHandler, which sends an expired login (4001) back to the login screen.
 */
public class LoginCheckTask extends HttpTask {

    public LoginCheckTask(final Activity activity) {
        super(activity, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("statusCode");
                    if (code != 1) {
                        ErrorHandler.handle(activity, code, new Throwable(json.optString("message")));
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(activity, ErrorHandler.CODE_UNKNOWN, e);
                }
            }
        }, "v1/account/check", null, false);
    }
}
