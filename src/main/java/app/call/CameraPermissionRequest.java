/*
 * Asks for the camera permission when a view is clicked and ThrottledClickListener lets the click
 * through, or when request() is called directly. The request goes to the host activity's own
 * permission helper, picked by whether the activity is a BaseActivity or a SimpleActivity; any
 * other activity type makes the call do nothing. The helper reports back through a
 * PhoneCallHandler. Its dial leads to the subclass's onGranted and reset leads to onDenied. Its
 * showPermissionDialog puts up a dialog that points the user to the app's page in system settings.
 */
package app.call;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torroren.business.activity.BaseActivity;
import com.torroren.business.frame.SimpleActivity;

public abstract class CameraPermissionRequest extends ThrottledClickListener {

    /**
     * Host activity used to request the permission, build the dialog and launch settings; it must
     * be a BaseActivity or SimpleActivity for anything to happen.
     */
    public Activity activity;
    /**
     * The value -1 means the settings page is opened with startActivity; any other value opens it
     * with startActivityForResult, so the activity's onActivityResult gets this code back.
     */
    public int requestCode = -1;

    public CameraPermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * checkType is only forwarded to the superclass; requestCode stays -1 here.
     */
    public CameraPermissionRequest(Activity activity, int checkType) {
        super(checkType);
        this.activity = activity;
    }

    /**
     * Only this constructor sets requestCode, so only here does coming back from settings produce
     * an activity result.
     */
    public CameraPermissionRequest(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        request();
    }

    public void request() {
        // Passing null gives the dialog's cancel button no extra action, so it only closes the
        // dialog.
        requestWithListener(null);
    }

    private void requestWithListener(final DialogInterface.OnClickListener listener) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.requestPermissionWithCallback(new String[]{Manifest.permission.CAMERA}, new PhoneCallHandler() {
                @Override
                public void dial() {
                    // 打开
                    CameraPermissionRequest.this.onGranted();
                }

                @Override
                public void reset() {
                    // 拒绝
                    onDenied();
                }

                @Override
                public boolean showPermissionDialog() {
                    // 弹出提示
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("权限申请")
                            .setMessage("请在设置-应用-权限中开启相机权限，以保证功能的正常使用")
                            .setPositiveButton("去开启", (dialog, which) -> {
                                // This action with a package: URI holding the app's package name
                                // opens this app's details page in system settings, where the user
                                // can turn the permission on by hand.
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                if (-1 == requestCode) {
                                    activity.startActivity(settingsIntent);
                                } else {
                                    activity.startActivityForResult(settingsIntent, requestCode);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", listener)
                            .setCancelable(false)
                            .show();
                    return true;
                }
            });
        } else if (activity instanceof SimpleActivity) {
            // Same flow as the BaseActivity branch, but through SimpleActivity.requestPermission,
            // with identical callbacks and dialog.
            SimpleActivity simpleActivity = (SimpleActivity) activity;
            simpleActivity.requestPermission(new String[]{Manifest.permission.CAMERA}, new PhoneCallHandler() {
                @Override
                public void dial() {
                    // 打开
                    CameraPermissionRequest.this.onGranted();
                }

                @Override
                public void reset() {
                    // 拒绝
                    onDenied();
                }

                @Override
                public boolean showPermissionDialog() {
                    // 弹出提示
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("权限申请")
                            .setMessage("请在设置-应用-权限中开启相机权限，以保证功能的正常使用")
                            .setPositiveButton("去开启", (dialog, which) -> {
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                if (-1 == requestCode) {
                                    activity.startActivity(settingsIntent);
                                } else {
                                    activity.startActivityForResult(settingsIntent, requestCode);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", listener)
                            .setCancelable(false)
                            .show();
                    return true;
                }
            });
        }

    }

    /**
     * 同意，打开相机
     */
    public abstract void onGranted();

    /**
     * 拒绝，不采取任何操作
     */
    public void onDenied() {

    }

}
