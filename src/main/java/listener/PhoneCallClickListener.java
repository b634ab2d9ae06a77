/*
 * Wraps a phone number as a click handler. It checks the number, requests CALL_PHONE through
 * BaseActivity, and on grant dials at once. If the permission was refused for good, a dialog that
 * cannot be cancelled offers to open the app's settings page.
 */
package listener;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.torroren.business.activity.BaseActivity;

/**
 * A click that calls the number, after asking the older screen for the call permission. An empty
 * number or the text "null" does nothing.
 */
public class PhoneCallClickListener implements View.OnClickListener {

    private final BaseActivity activity;
    private final String phone;

    public PhoneCallClickListener(BaseActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (phone == null || phone.equals("") || phone.equals("null")) return;
        activity.requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // ACTION_CALL places the call without a confirm step, which is why the CALL_PHONE
                // grant must come first.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }

            @Override
            public boolean onShowRationale() {
                // Shown when the system will no longer ask. setCancelable(false) blocks back and
                // outside taps, leaving only 去开启 or 取消.
                new AlertDialog.Builder(activity).setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package-scheme URI points the settings screen at this app's
                                // own details page, where the permission can be switched on.
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                // Returning true marks the prompt as shown, so onDenied, which is empty here, does
                // not follow.
                return true;
            }
        });
    }
}
