package com.torroren.business.activity;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torroren.business.R;

import java.util.ArrayList;
import java.util.List;

import app.call.PhoneCallHandler;
import listener.PermissionCallback;

/**
 * Base of the older screens: the title bar (bar_left closes the screen, bar_title, bar_right),
 * and runtime permissions with a callback.
 * <p>
 * The screens name the bar's views in several ways; the title fields all hold the bar_title view
 * and the right-button fields all hold the bar_right view, once initView or initViews has run.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int PERMISSION_REQUEST = 0x7f01;

    protected Context context;

    /** Set by the start screen. */
    protected boolean isSplashPage = false;

    /** Set before onCreate by screens shown without the status bar (the gallery). */
    protected boolean fullScreen = false;

    /** Set by the map search screen. */
    protected boolean baseFlag = false;

    /** Set before setContentView by screens whose bar shows its right button (shop authentication). */
    protected boolean showBarRight = false;

    protected View barLeft;
    protected TextView barTitle, titleText, titleView, tvTitle, detailTitleText, optButtonTitle;
    protected TextView barRight, rightText, rightButton, rightView, titleRight, titleRightView, tvRight, submitView, submitText;

    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * Finds the title bar of the layout set with setContentView; the left button closes the
     * screen and the right one reports to onClick.
     */
    protected void initView() {
        barLeft = findViewById(R.id.bar_left);
        if (barLeft != null) {
            barLeft.setOnClickListener(this);
        }
        View title = findViewById(R.id.bar_title);
        if (title instanceof TextView) {
            barTitle = titleText = titleView = tvTitle = detailTitleText = optButtonTitle = (TextView) title;
        }
        View right = findViewById(R.id.bar_right);
        if (right instanceof TextView) {
            barRight = rightText = rightButton = rightView = titleRight = titleRightView = tvRight = submitView = submitText = (TextView) right;
            barRight.setOnClickListener(this);
            if (showBarRight) {
                barRight.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void initViews() {
        initView();
    }

    protected void setupViews() {
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_left) {
            finish();
        }
    }

    /** Draws the window under a translucent status bar (4.4 and later). */
    @SuppressLint("NewApi")
    protected void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Animates the views that each of the groups adds, shows or hides. */
    protected void initLayoutAnimation(ViewGroup[] groups) {
        for (ViewGroup group : groups) {
            group.setLayoutTransition(new LayoutTransition());
        }
    }

    /**
     * Asks for the permissions that are not granted yet. The callback hears onGranted when all
     * are granted, onShowRationale when one was refused for good (it may show its own dialog),
     * else onDenied.
     */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), PERMISSION_REQUEST);
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    public void requestRuntimePermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    public void applyPermissions(String[] permissions, PermissionCallback callback) {
        requestPermission(permissions, callback);
    }

    /** The same flow for the permission requests of app.call: dial, showPermissionDialog, reset. */
    public void requestPermissionWithCallback(String[] permissions, final PhoneCallHandler handler) {
        requestPermission(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                handler.dial();
            }

            @Override
            public void onDenied() {
                handler.reset();
            }

            @Override
            public boolean onShowRationale() {
                return handler.showPermissionDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) return;
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        boolean granted = grantResults.length > 0;
        boolean refusedForGood = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    refusedForGood = true;
                }
            }
        }
        if (granted) {
            callback.onGranted();
        } else if (!(refusedForGood && callback.onShowRationale())) {
            callback.onDenied();
        }
    }
}
