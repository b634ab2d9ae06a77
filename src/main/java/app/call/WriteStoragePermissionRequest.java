/*
 * Asks for the write external storage permission, either when a throttled click arrives or when
 * request() is called, using the host activity's permission helper. BaseActivity and
 * SimpleActivity are the two supported hosts; any other activity type sends no request at all.
 * Results come back through a PhoneCallHandler. dial runs onGranted and reset runs onDenied, each
 * followed by a verbose log line. showPermissionDialog logs first, then shows a settings dialog
 * whose cancel button calls onCancel.
 */
package app.call;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torroren.business.activity.BaseActivity;
import com.torroren.business.frame.SimpleActivity;

import app.util.BusinessLogger;

public abstract class WriteStoragePermissionRequest extends ThrottledClickListener {

    public Activity activity;
    /**
     * Kept at -1 unless a constructor sets it; -1 means plain startActivity for the settings page,
     * while another value launches it for a result carrying this code.
     */
    public int requestCode = -1;

    /**
     * With only an activity, requestCode stays -1 and no activity result comes back from settings.
     */
    public WriteStoragePermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public WriteStoragePermissionRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * checkType goes only to the superclass; the other two arguments are stored here.
     */
    public WriteStoragePermissionRequest(int checkType, Activity activity, int requestCode) {
        super(checkType);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onThrottledClick(View v) {
        request();
    }

    public void request() {
        // Which helper receives the request depends on the concrete activity type; neither type
        // means nothing is asked and no hook is called.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.requestPermissionWithCallback(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, new PhoneCallHandler() {
                @Override
                public void dial() {
                    // 允许访问外部文件夹
                    WriteStoragePermissionRequest.this.onGranted();
                    // The log runs after onGranted, so it is skipped if the subclass throws.
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onGranted()");
                }

                @Override
                public void reset() {
                    // 拒绝访问外部文件夹
                    onDenied();
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onDenied()");
                }

                @Override
                public boolean showPermissionDialog() {
                    // 弹出提示
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onNeverAsk()");
                    // setCancelable(false) means back presses and outside taps do not close the
                    // dialog; the user must choose settings or cancel, and cancel runs onCancel,
                    // not onDenied.
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("权限申请")
                            .setMessage("请在设置-应用-权限中开启读写存储权限，以保证功能的正常使用")
                            .setPositiveButton("去开启", (dialog, which) -> {
                                // Targets this app's details page in system settings through a
                                // package: URI built from the activity's package name.
                                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                if (-1 == requestCode) {
                                    activity.startActivity(settingsIntent);
                                } else {
                                    activity.startActivityForResult(settingsIntent, requestCode);
                                }
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", (dialog, which) -> WriteStoragePermissionRequest.this.onCancel())
                            .setCancelable(false)
                            .show();
                    return true;
                }
            });
        } else if (activity instanceof SimpleActivity) {
            // Same callbacks, logging and dialog as the BaseActivity branch, routed through
            // SimpleActivity.requestPermission.
            SimpleActivity simpleActivity = (SimpleActivity) activity;
            simpleActivity.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, new PhoneCallHandler() {
                @Override
                public void dial() {
                    // 允许访问外部文件夹
                    WriteStoragePermissionRequest.this.onGranted();
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onGranted()");
                }

                @Override
                public void reset() {
                    // 拒绝访问外部文件夹
                    onDenied();
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onDenied()");
                }

                @Override
                public boolean showPermissionDialog() {
                    // 弹出提示
                    BusinessLogger.logVerbose("AskWriteStoragePermission.this.onNeverAsk()");
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle("权限申请")
                            .setMessage("请在设置-应用-权限中开启读写存储权限，以保证功能的正常使用")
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
                            .setNegativeButton("取消", (dialog, which) -> WriteStoragePermissionRequest.this.onCancel())
                            .setCancelable(false)
                            .show();
                    return true;
                }
            });
        }
    }

    /**
     * 开通外部存储写入
     */
    public abstract void onGranted();

    /**
     * 拒绝开通外部存储写入
     */
    public void onDenied() {

    }

    /**
     * 选择了总是拒绝开通外部存储写入
     */
    public void onCancel() {

    }

}
