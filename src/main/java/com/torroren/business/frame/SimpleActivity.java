/*
 * Base for the app's activities. onCreate runs initWindow, which registers the activity with
 * AppActivityManager, locks portrait and sets the layout. It then binds views, adds a title bar
 * when both bar ids exist, prepares the status bar and calls initData. It also tags outgoing
 * intents with the caller's class name, hides the keyboard on touches outside a focused EditText,
 * and disposes collected Rx subscriptions on destroy. Permission results go to a PhoneCallHandler,
 * and restoring saved state relaunches the app.
 */
package com.torroren.business.frame;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torroren.business.R;
import com.torroren.business.common.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

import app.call.PhoneCallHandler;

import java.util.List;

import app.util.AppActivityManager;
import app.util.BusinessLogger;
import app.util.LoadingDialog;
import app.util.PermissionUtil;
import app.util.ToastUtil;

import app.chart.EToast;

import app.adapter.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SimpleActivity extends AppCompatActivity {

    /**
     * Simple class name of the starting activity, read from the intent in initOrientation; null
     * when it is absent or empty.
     */
    public String fromActivity;
    public String className;

    public static final String ACTIVITY_FROM = "activity_from";
    public CompositeDisposable disposables;

    /**
     * Created lazily; after disposeAll the composite stays disposed, and RxJava disposes anything
     * added to it at once.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * Set only when requestPermission actually asks the system; onRequestPermissionsResult then
     * uses it.
     */
    public PhoneCallHandler permissionCallback;

    public abstract int getLayoutId();

    public void bindViews() {
        ButterKnife.bind(this);
    }

    public abstract void initData();

    /**
     * The layout must be set before binding and before the title-bar and status-bar lookups, and
     * initData runs last, on bound views.
     */
    public void initWindow() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        AppActivityManager.getInstance().pushActivity(this);

        initOrientation();
        setContentView(getLayoutId());
        bindViews();
        if (findViewById(R.id.bar_left) != null && findViewById(R.id.bar_title) != null)
            initTitleBar("");
        initStatusBar();
        initData();
    }

    public void showToast(String msg) {
        ToastUtil.showText(msg);
    }

    public void showToast(int msgRes) {
        ToastUtil.showRes(msgRes);
    }

    public void openActivity(Class<? extends Activity> c) {
        startActivity(new Intent(this, c));
    }

    public TitleBar titleBar;

    /**
     * The back icon calls finish, so it goes through the finish override below.
     */
    public TitleBar initTitleBar(String title) {
        titleBar = new TitleBar(this)
                .setTitle(title)
                .setLeftIcon(R.mipmap.icon_bar_back)
                .setLeftClickListener(v -> finish());
        return titleBar;
    }

    /**
     * Shows the title in the title bar and returns the bar for more settings; on a layout without
     * a bar it does nothing and returns null.
     */
    public TitleBar setTitleText(String title) {
        if (titleBar != null)
            titleBar.setTitle(title);
        return titleBar;
    }

    public View statusBarPadding;

    @Override
    public void startActivity(Intent intent) {
        // Intents started through this method carry this class name under ACTIVITY_FROM, which the
        // started activity reads in initOrientation.
        if (intent != null)
            intent.putExtra(ACTIVITY_FROM,
                    this.getClass().getSimpleName());
        super.startActivity(intent);
    }

    public void initOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        className = this.getClass().getSimpleName();
        // The literal key equals ACTIVITY_FROM.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("activity_from")))
            fromActivity = getIntent().getStringExtra("activity_from");
    }

    /**
     * Runs only on layouts with R.id.bar_padding_top; without that view the window is left
     * unchanged.
     */
    public void initStatusBar() {
        statusBarPadding = findViewById(R.id.bar_padding_top);
        if (statusBarPadding == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set, so the hide-navigation flags set
            // earlier give way to these layout flags. Content then draws under the translucent
            // status bar, while the padding view keeps space for the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(Color.TRANSPARENT);
            statusBarPadding.setVisibility(View.VISIBLE);
        } else
            statusBarPadding.setVisibility(View.GONE);
    }

    /**
     * True only if a process named after this package has foreground importance; a null process
     * list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        if (processInfo == null) return false;
        for (ActivityManager.RunningAppProcessInfo app : processInfo)
            if (app.processName.equals(packageName) && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only on ACTION_DOWN: a touch outside the focused EditText hides the keyboard before
        // normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev))
                hideKeyboard(view.getWindowToken());
        }
        // An exception from normal dispatch is printed, and the event is reported as unhandled
        // instead of propagating.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both sides use window coordinates, and the bounds are strict: for an EditText at left 100
     * with width 200, only x strictly between 100 and 300 is inside. A focus that is not an
     * EditText returns false.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void disposeAll() {
        if (disposables != null)
            disposables.dispose();
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void finish() {
        // Example: when this activity is the only one on the stack and its name is not ignored,
        // MainActivity opens before this one finishes.
        if (AppActivityManager.getInstance().getStackSize() == 1
                && !AppActivityManager.getInstance().getIgnoredActivityNames()
                .contains(this.getClass().getSimpleName()))
            openActivity(MainActivity.class);// 如果这是最后一个目标页面，并且并没有被排除，则打开主页
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All window setup happens through initWindow, which subclasses may replace.
        initWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the stack, clears pending toasts and the loading dialog's
        // context, and disposes subscriptions added through addDisposable.
        AppActivityManager.getInstance().removeActivity(this);
        EToast.clearAll();
        LoadingDialog.releaseContext();
        disposeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for analytics sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback == null) return;
        // All granted and confirmed leads to dial; granted but failing the check, or denied with
        // no rationale to show, leads to the permission dialog; denied with a rationale leads to
        // reset.
        if (PermissionUtil.isAllGranted(grantResults))
            if (PermissionUtil.hasPermissions(this, permissions))
                permissionCallback.dial();
            else
                permissionCallback.showPermissionDialog();
        else if (!PermissionUtil.shouldShowRationale(this, permissions))
            permissionCallback.showPermissionDialog();
        else
            permissionCallback.reset();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        BusinessLogger.logWarn("类名：" + this.getClass().getSimpleName());
        BusinessLogger.logWarn("时间:如果应用进程被系统咔嚓，则再次打开应用的时候会进入");
        //如果应用进程被系统咔嚓，则再次打开应用的时候会进入这里
        long timeSave = savedInstanceState.getLong("time");
        BusinessLogger.logWarn("onRestoreInstanceState获取到时间:" + timeSave);
        // 如果此时间不为0，重新启动应用
        if (timeSave != 0) {
            // Relaunches the app's launch activity with CLEAR_TOP and finishes this one instead of
            // restoring its state.
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        long timeSave = System.currentTimeMillis();
        BusinessLogger.logWarn("类名：" + this.getClass().getSimpleName());
        BusinessLogger.logWarn("保存了一个时间:" + timeSave);
        // Stored under the key that onRestoreInstanceState checks.
        outState.putLong("time", timeSave);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On M and later, the system is asked, with request code 1, only when a permission is missing.
     * Below M, runtime requests are not used, so the permission check alone chooses between dial
     * and the dialog.
     */
    public void requestPermission(String[] permissions, PhoneCallHandler callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (PermissionUtil.hasPermissions(this, permissions)) {
                if (callback != null) callback.dial();
            } else {
                permissionCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        else if (callback != null)
            if (PermissionUtil.hasPermissions(this, permissions))
                callback.dial();
            else
                callback.showPermissionDialog();
    }
}
