package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon: kept here and sent to the launcher with the
 * badge-count broadcast that launchers with icon badges listen for.
 */
public class BadgeManager {

    public static BadgeManager instance;

    public final Context context;
    public int badgeCount;

    public BadgeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BadgeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BadgeManager(context);
        }
        return instance;
    }

    /**
     * Sets the count on the launcher icon; 0 clears it. An app with no launcher screen sends
     * nothing.
     */
    public void setBadgeCount(int count) {
        badgeCount = count;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
