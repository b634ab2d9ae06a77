/*
 * Wraps one runtime permission request behind three hooks. Subclasses must implement onSuccess and
 * may override onFailure and onCancel, which do nothing by default. start() maps type to a single
 * permission and passes it to the activity's requestPermission, with a callback that routes each
 * answer to a hook. When a rationale is called for, it instead shows a dialog that either opens
 * the app's settings page or cancels.
 */
package task;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torroren.business.activity.BaseActivity;

import listener.PermissionCallback;

/**
 * Gets a permission before a step of the start screen: type 1 the camera, any other type the
 * storage. start() asks; onSuccess follows when granted, onFailure when refused, and onCancel when
 * the user declines to open the settings for a permission refused for good.
 */
public abstract class CallbackTask {

    private final BaseActivity activity;
    private final int type;

    public CallbackTask(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void start() {
        // Only type 1 selects the camera. Every other value, including 0 or a negative, asks for
        // storage.
        String permission = type == 1 ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        activity.requestPermission(new String[]{permission}, new PermissionCallback() {
            @Override
            public void onGranted() {
                onSuccess();
            }

            @Override
            public void onDenied() {
                onFailure();
            }

            @Override
            public boolean onShowRationale() {
                // Because setCancelable(false) is set, the dialog cannot be closed by back or by
                // touching outside, so the user has to pick one of its two buttons.
                new AlertDialog.Builder(activity).setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启所需权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                                // Opening the settings calls no hook, so whatever the user changes
                                // there is not reported through this task.
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCancel();
                            }
                        })
                        .setCancelable(false)
                        .show();
                return true;
            }
        });
    }

    public abstract void onSuccess();

    public void onFailure() {
    }

    public void onCancel() {
    }
}
