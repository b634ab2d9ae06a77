package app.call;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torroren.business.frame.SimpleActivity;

import app.util.ToastUtil;

/**
 * Places a phone call when clicked. The click first rejects a missing number, then asks the
 * hosting SimpleActivity for CALL_PHONE permission, passing this object as the PhoneCallHandler.
 * dial() checks the permission again before starting the call. If the permission is missing,
 * showPermissionDialog() sends the user to the app's settings page.
 */
public class PhoneCallClickListener implements View.OnClickListener, PhoneCallHandler {

    public SimpleActivity activity;
    public String phoneNumber;
    /**
     * When this is non-null, it is shown as a toast if there is no number to dial.
     */
    public String message;

    public PhoneCallClickListener(SimpleActivity activity, String phoneNumber) {
        this(activity, phoneNumber, null);
    }

    public PhoneCallClickListener(SimpleActivity activity, String phoneNumber, String message) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
        this.message = message;
    }

    /**
     * This lets one listener be reused as the number changes.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void dial() {
        // ACTION_CALL dials straight away instead of opening the dialer, which is why the
        // permission check below is needed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager
                .PERMISSION_GRANTED) {
            activity.startActivity(intent);
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public boolean showPermissionDialog() {
        new AlertDialog.Builder(activity).setTitle("权限申请")
                                         .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                                         .setPositiveButton("去开启", (dialog, which) -> {
                                             Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                             // A "package" URI pointing at this app opens this
                                             // app's own details page.
                                             intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                             activity.startActivity(intent);
                                             dialog.dismiss();
                                         })
                                         .setNegativeButton("取消", null)
                                         .setCancelable(false)
                                         .show();
        // This always reports that the dialog was shown.
        return true;
    }

    @Override
    public void reset() {

    }

    private void requestCallPermission() {
        activity.requestPermission(new String[]{Manifest.permission.CALL_PHONE}, this);
    }

    @Override
    public void onClick(View v) {
        // The literal text "null" counts as missing too, as when a null value was turned into a
        // string upstream.
        if (phoneNumber == null || phoneNumber.equals("") || phoneNumber.equals("null")) {
            if (message != null) ToastUtil.showTextIn(activity, message);
            return;
        }
        // The call itself is not started here; that depends on the activity acting on the
        // permission result with this handler.
        requestCallPermission();
    }
}
