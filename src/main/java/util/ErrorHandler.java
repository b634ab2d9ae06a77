/*
 * Turns an error code into a toast on the given screen, logging any throwable first. The
 * login-expired and kicked-offline codes instead clear the stored login and restart at the login
 * screen. handleError and handleException only forward to handle, and promptLogin asks in a dialog
 * before the same logout.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.torroren.business.login.ui.LoginActivity;

import app.util.AppActivityManager;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import app.util.ToastUtil;

/**
 * Reports the errors of the older screens: a server statusCode (with the server's message as the
 * throwable's message) or one of the local codes below.
 */
public class ErrorHandler {

    /** The server's answer for a missing or expired token (same code as the Retrofit path). */
    public static final int CODE_LOGIN_EXPIRED = 4001;
    /**
     * Local codes for failures detected in the app; any code outside this set falls to the default
     * branch.
     */
    public static final int CODE_UNKNOWN = 101;
    public static final int CODE_PARAM_ERROR = 102;
    public static final int CODE_DATA_ERROR = 103;
    public static final int CODE_SERVER_ERROR = 104;
    public static final int CODE_NOT_FOUND = 105;
    public static final int CODE_KICKED_OFFLINE = 106;
    public static final int CODE_NO_NETWORK = 107;
    public static final int CODE_DATA_EMPTY = 108;

    public static void handle(Activity activity, int code, Throwable throwable) {
        if (throwable != null) {
            // Logging comes before the activity check, so errors are still recorded when the
            // screen is already gone.
            BusinessLogger.logErrorThrowable("error " + code, throwable);
        }
        // A null or finishing activity can neither show a toast nor start a screen, so handling
        // stops here.
        if (activity == null || activity.isFinishing()) return;
        String message;
        switch (code) {
            case CODE_LOGIN_EXPIRED:
            case CODE_KICKED_OFFLINE:
                // Both codes share the logout path and differ only in the toast text.
                ToastUtil.showTextIn(activity, code == CODE_KICKED_OFFLINE ? "账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录");
                handleLogout(activity);
                return;
            case CODE_UNKNOWN:
            case CODE_NOT_FOUND:
                message = "数据解析错误";
                break;
            case CODE_PARAM_ERROR:
                message = "参数错误";
                break;
            case CODE_DATA_ERROR:
                // The text depends on whether a throwable was passed: without one it reports
                // missing technician data.
                message = throwable == null ? "没有技师数据" : "数据错误";
                break;
            case CODE_SERVER_ERROR:
                message = "服务器错误";
                break;
            case CODE_NO_NETWORK:
                message = "网络连接失败，请检查网络";
                break;
            case CODE_DATA_EMPTY:
                message = "没有订单数据";
                break;
            default:
                // Any other code, such as a server statusCode, shows the throwable's message, else
                // a generic text with the code, like 操作失败(5).
                message = throwable != null && throwable.getMessage() != null
                        ? throwable.getMessage() : "操作失败(" + code + ")";
                break;
        }
        ToastUtil.showTextIn(activity, message);
    }

    public static void handleError(Activity activity, int code, Throwable throwable) {
        handle(activity, code, throwable);
    }

    public static void handleException(Activity activity, int code, Exception e) {
        handle(activity, code, e);
    }

    /** Asks to log in again; confirming clears the login and opens the login screen. */
    public static void promptLogin(final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // The dialog cannot be dismissed, so confirming the login is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleLogout(activity);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Clears the stored login and returns to the login screen, closing the older screens. */
    public static void handleLogout(Activity activity) {
        // Empties the stored login keys, including shop_id, which WithdrawRateQueryTask reads for
        // its request.
        PrefsUtil.putBoolean("isLogined", false);
        PrefsUtil.putString("token", "");
        PrefsUtil.putString("mid", "");
        PrefsUtil.putString("shop_id", "");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("relogin", true);
        // NEW_TASK with CLEAR_TASK opens the login screen in a fresh task, dropping the old back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Any screens the activity manager tracks are then closed, and the calling activity is
        // finished last.
        AppActivityManager.getInstance().finishAllActivities();
        activity.finish();
    }
}
