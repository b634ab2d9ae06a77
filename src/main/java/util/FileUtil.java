package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import com.torroren.business.App;

import java.io.File;

import app.util.Md5Util;

/**
 * The downloaded app package (App.PATH/torroren_b.apk) and the version check of the start screen.
 */
public class FileUtil {

    public static final String APK_NAME = "torroren_b.apk";

    /** Whether the downloaded package exists and its MD5 is md5 (case ignored). */
    public static boolean checkFileMd5(String md5) {
        File apk = new File(App.PATH + "/" + APK_NAME);
        if (md5 == null || !apk.exists()) return false;
        String actual = Md5Util.fileMd5(apk);
        return actual != null && actual.equalsIgnoreCase(md5);
    }

    /**
     * Whether the server's version (verSeq) is newer than this app's version code; if so the user
     * is told to update, and true is returned.
     */
    public static boolean checkNewVersion(Activity activity, int verSeq) {
        int current = 0;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            current = info.versionCode;
        } catch (Exception e) {
            // an unknown version counts as 0, so any server version is newer
        }
        if (verSeq <= current) return false;
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本!")
                .setMessage("请更新到最新版本后使用")
                .setPositiveButton("确定", null)
                .show();
        return true;
    }
}
