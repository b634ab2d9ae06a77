/*
 * Wraps the system NotificationManager so callers can cancel one notification by id or all of
 * them.
 */
package app.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 通知栏工具
 */
public class NotifyManager {
    public NotificationManager manager;
    public static NotifyManager instance;

    /**
     * This constructor leaves manager null, so cancelAll or cancelNotification on such an object
     * throws NullPointerException.
     */
    public NotifyManager() {
    }

    public static NotifyManager getInstance(Context context) {
        // Returns instance when it is set; otherwise it builds a new wrapper and does not store
        // it.
        return instance == null ? new NotifyManager(context) : instance;
    }

    public NotifyManager(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelAll() {
        manager.cancelAll();
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
