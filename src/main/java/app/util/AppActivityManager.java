/*
 * Keeps the app's open activities on one shared static stack so that screens can be finished one
 * at a time, by exact class, all together, or all but one. getInstance creates the single instance
 * and the stack together on its first call. pushActivity also creates the stack when it is
 * missing, but most other methods use activityStack directly and expect it to exist. The
 * constructor builds a list of the splash, login, main and guide activities' simple names, which
 * callers read through getIgnoredActivityNames. add and finishAll only forward to pushActivity and
 * finishAllActivities.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.activity.Splash;
import com.torroren.business.login.ui.GuideActivity;
import com.torroren.business.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity管理器
 */
public class AppActivityManager {

    /**
     * Single shared instance, set on the first getInstance call.
     */
    public static AppActivityManager appActivityManager;
    /**
     * Index 0 holds the earliest pushed activity, and lastElement is the top.
     */
    public static Stack<Activity> activityStack;
    public static List<String> ignoredActivityNames;

    public AppActivityManager() {
        // Every construction replaces the static list with a fresh one.
        ignoredActivityNames = new ArrayList<>();
        ignoredActivityNames.add(Splash.class.getSimpleName());
        ignoredActivityNames.add(LoginActivity.class.getSimpleName());
        ignoredActivityNames.add(MainActivity.class.getSimpleName());
        ignoredActivityNames.add(GuideActivity.class.getSimpleName());
    }

    /**
     * Not synchronized: the first call creates both the instance and the stack, and later calls
     * return that same instance.
     */
    public static AppActivityManager getInstance() {
        if (appActivityManager == null) {
            appActivityManager = new AppActivityManager();
            activityStack = new Stack<>();
        }
        return appActivityManager;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束栈顶Activity
     */
    public void finishTopActivity() {
        // The size check is needed because lastElement throws NoSuchElementException on an empty
        // stack.
        if (activityStack.size() > 0) {
            Activity activity = activityStack.lastElement();
            finishActivity(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first occurrence and does not finish the activity.
            activityStack.remove(activity);
        }
    }

    public List<String> getIgnoredActivityNames() {
        return ignoredActivityNames;
    }

    public int getStackSize() {
        return activityStack == null ? 0 : activityStack.size();
    }

    /**
     * 结束指定的Activity
     */
    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        synchronized (activityStack) {
            int size = activityStack.size();
            for (int i = 0; i < size; ++i) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 获取最顶端的Activity
     */
    public Activity getTopActivity() {
        // Throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /*
   * 释放堆栈中的其他类型的界面，保留一个指定类型的界面
   */
    public void keepOnlyActivityByClass(Class<?> cls) {
        // Picks the first activity whose class equals cls exactly, so subclasses do not match;
        // with no match, null is passed on and keepOnlyActivity does nothing.
        Activity activity = null;
        if (activityStack != null) {
            for (Activity iActivity : activityStack) {
                if (iActivity.getClass().equals(cls)) {
                    activity = iActivity;
                    break;
                }
            }
        }
        keepOnlyActivity(activity);
    }

    /**
     * 释放堆栈中第一个指定类型的界面
     */
    public void finishActivityByClass(Class<?> cls) {
        if (cls == null) {
            return;
        }
        if (null == activityStack || activityStack.empty()) {
            return;
        }
        // The iterator's own remove is used so the stack can change during the walk; only the
        // first match is finished.
        Iterator<Activity> iter = activityStack.iterator();
        while (iter.hasNext()) {
            Activity element = iter.next();
            if (element.getClass().equals(cls)) {
                element.finish();
                iter.remove();
                break;
            }
        }
    }

    /**
     * 保留一个界面，退出其他所有界面
     */
    public void keepOnlyActivity(Activity activity) {
        if (activity != null) {
            // Example: with stack [A, B, C], keeping B removes it first (giving [A, C]), finishes
            // and clears A and C, then re-adds B (giving [B]); removing it first is what keeps B
            // from being finished.
            activityStack.remove(activity);
            finishAllActivities();
            activityStack.add(activity);
        }
    }

    /**
     * 退出应用程序
     */
    @SuppressWarnings("deprecation")
    public void exitApp(Context context) {
        try {
            // Any exception in these steps is caught and ignored, and the remaining steps are then
            // skipped; System.exit(0) ends the process.
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    // The names the older screens (com.torroren.business.activity) call.

    public void add(Activity activity) {
        pushActivity(activity);
    }

    public void finishAll() {
        finishAllActivities();
    }
}
