/*
 * Reports whether Android has an active network that it marks available, using the context from
 * ResourceUtils; having no active network gives false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络处理类
 */
public class NetworkUtil {
    /**
     * 判断网络是否可用
     *
     * @return true 可用  false 不可用
     */
    public static boolean isNetworkAvailable() {
        Context context = ResourceUtils.getContext();
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
