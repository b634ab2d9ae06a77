package com.torroren.business;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.File;

import app.util.AppActivityManager;
import app.util.ResourceUtils;

/**
 * The application, started by TinkerApp once any patch is loaded: it keeps what the whole app
 * reads at any time (the stored settings, the screen size, the temporary file for camera and crop
 * results, the download folder).
 */
public class App extends DefaultApplicationLike {

    /**
     * The app's settings; PrefsUtil signs every value it stores here.
     */
    public static SharedPreferences preferences;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenMin;
    /**
     * Where the camera, the video recorder and the crop screen write their result.
     */
    public static File tempFile;
    /**
     * Folder of downloaded files, such as an update package.
     */
    public static String PATH;
    public static String qiniuToken;
    /**
     * Set when a patch was loaded that takes effect only after a restart.
     */
    public static boolean needRestart;
    /**
     * When the last order announcement was spoken.
     */
    public static long lastVoiceTime;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        ResourceUtils.init(application);
        preferences = application.getSharedPreferences("business", Context.MODE_PRIVATE);

        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenMin = Math.min(screenWidth, screenHeight);

        File cacheDir = application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir();
        tempFile = new File(cacheDir, "temp_file");
        File filesDir = application.getExternalFilesDir(null) != null ? application.getExternalFilesDir(null) : application.getFilesDir();
        PATH = filesDir.getAbsolutePath();
    }

    /**
     * The badge of a member level: levels 1 to 5, anything else shows as level 0.
     */
    public static int getLevel(int level) {
        switch (level) {
            case 1:
                return R.mipmap.level_1;
            case 2:
                return R.mipmap.level_2;
            case 3:
                return R.mipmap.level_3;
            case 4:
                return R.mipmap.level_4;
            case 5:
                return R.mipmap.level_5;
            default:
                return R.mipmap.level_0;
        }
    }

    /**
     * Closes every screen and ends the process.
     */
    public static void exit() {
        AppActivityManager.getInstance().finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
