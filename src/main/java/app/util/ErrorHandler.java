package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torroren.business.login.ui.LoginActivity;

/**
 * Ends the session of the signed-in account: clears what login stored and leads back to the
 * login screen.
 */
public class ErrorHandler {

    /**
     * Forgets the login: token, account and shop, as a logout or an expired login does.
     */
    public static void clearSession(Context context) {
        PrefsUtil.putString("shop_mid", "");
        PrefsUtil.putString("shop_id", "");
        PrefsUtil.putString("shop_name", "");
        PrefsUtil.putString("shop_score", "");
        PrefsUtil.putString("legal_phone", "");
        PrefsUtil.putBoolean("isLogined", false);
        PrefsUtil.putBoolean("is_voice_on", true);
        PrefsUtil.putString("token", "");
        PrefsUtil.putString("mid", "");
        PrefsUtil.putString("phone", "");
        PrefsUtil.putString("shopLogo", "");
        PrefsUtil.putInt("verified", -1);
        PrefsUtil.putLong("create_time", 0);
        NotifyManager.getInstance(context).cancelAll();
    }

    /**
     * Opens the login screen as the only screen.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("relogin", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void logoutAndRelogin(Context context) {
        clearSession(context);
        startLogin(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
