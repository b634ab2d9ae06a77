/*
 * Asks for fine location permission on a throttled click through
 * BaseActivity.requestPermissionWithCallback, and calls the subclass's onGranted once the callback
 * reports the permission. On Xiaomi devices that report gets a second check through AppOpsManager
 * before onGranted runs. An op mode of ignored, like the helper's own showPermissionDialog, leads
 * to a dialog that sends the user to the app's settings page. That page is launched from the
 * fragment when one was given, otherwise from the activity.
 */
package app.call;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.torroren.business.activity.BaseActivity;

public abstract class LocationPermissionRequest extends ThrottledClickListener {

    public Activity activity;
    /**
     * Set only by the constructor that takes a fragment; when it is non-null, the settings page is
     * started through it instead of the activity.
     */
    public Fragment fragment;

    public LocationPermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * checkType is only passed on to the superclass.
     */
    public LocationPermissionRequest(int checkType, Activity activity) {
        super(checkType);
        this.activity = activity;
    }

    public LocationPermissionRequest(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        requestPermission();
    }

    private void requestPermission() {
        // Cast without a type check: the activity must be a BaseActivity or this throws
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.requestPermissionWithCallback(new String[]{Manifest.permission.ACCESS_FINE_LOCATION }, new PhoneCallHandler() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void dial() {
                // 小米机型再通过 AppOpsManager 核对定位权限
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    AppOpsManager appOpsManager = (AppOpsManager) LocationPermissionRequest.this.activity.getSystemService(Service.APP_OPS_SERVICE);
                    // 查询获取定位权限
                    int checkLocation = appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION,
                            activity.getApplicationInfo().uid, activity.getPackageName());
                    if (checkLocation == AppOpsManager.MODE_ALLOWED) {
                        // 打开
                        LocationPermissionRequest.this.onGranted();
                    } else if (checkLocation == AppOpsManager.MODE_IGNORED) {
                        // 弹出提示
                        new android.support.v7.app.AlertDialog.Builder(activity)
                                .setTitle("权限申请")
                                .setMessage("请在设置-应用-权限中开启定位权限，以保证功能的正常使用")
                                .setPositiveButton("去开启", (dialog, which) -> {
                                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    if (fragment == null) {
                                        activity.startActivity(settingsIntent);
                                    } else {
                                        fragment.startActivity(settingsIntent);
                                    }
                                    dialog.dismiss();
                                })
                                .setNegativeButton("取消", null)
                                .setCancelable(false)
                                .show();
                    } else {
                        // Any other mode, such as MODE_DEFAULT or MODE_ERRORED, asks for the
                        // permission again from the start.
                        requestPermission();
                    }
                } else {
                    // Other manufacturers take the callback as final and grant right away.
                    LocationPermissionRequest.this.onGranted();
                }
            }

            @Override
            public boolean showPermissionDialog() {
                // Cancel has no listener, so it only closes the dialog and nothing is reported to
                // the subclass.
                new android.support.v7.app.AlertDialog.Builder(activity)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启定位权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", (dialog, which) -> {
                            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            if (fragment == null) {
                                activity.startActivity(settingsIntent);
                            } else {
                                fragment.startActivity(settingsIntent);
                            }
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                return true;
            }

            // A denial does nothing here; this class has no onDenied hook.
            @Override
            public void reset() {
            }
        });
    }

    /**
     * 同意，打开定位
     */
    public abstract void onGranted();

}
