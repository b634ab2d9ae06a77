/*
 * Runs the settings screen. On open it shows the installed version and silently asks the server
 * for an update. Taps on five items lead to a manual update check, a phone call to customer
 * service, the feedback or about screens, or a confirmed logout. Logout calls the account API
 * first and then removes the device registration; on either outcome of that second call it clears
 * the session, opens login and closes this screen.
 */
package com.torroren.business.me.setting.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.torroren.business.R;
import com.torroren.business.bean.Update;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.SettingItemView;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.call.PhoneCallHandler;
import app.net.common.CommonApi;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import account.AccountApi;

public class SettingActivity extends SimpleActivity {

    @BindView(R.id.setting_siv_version)
    public SettingItemView sivVersion;

    /**
     * This number is dialed by both call paths through a tel: URI.
     */
    public String servicePhone = "400-000-1234";
    /**
     * checkUpdate's callback reads this flag. At 0 the check stays quiet; any other value means
     * the user tapped the version item and expects a response. The tap sets it to 1, and nothing
     * here sets it back to 0.
     */
    public int manualCheck = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.self_setting));

        sivVersion.setPrompt(ResourceUtils.getPackageInfo().versionName);
        // This first check runs while manualCheck is still 0. So it only adds a red point to the
        // version item when an update exists, with no toast and no download.
        checkUpdate();
    }

    @OnClick({R.id.setting_siv_version, R.id.setting_siv_contact, R.id.setting_siv_feedback, R.id.setting_siv_about, R.id.setting_tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_siv_version:
                manualCheck = 1;
                checkUpdate();
                break;
            case R.id.setting_siv_contact:
                callServicePhone();
                break;
            case R.id.setting_siv_feedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.setting_siv_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.setting_tv_logout:
                // Logout runs only after the user confirms the dialog.
                DialogLauncher.showConfirmDialog(this, "确定退出登录?", () -> logout());
                break;
        }
    }

    private void checkUpdate() {
        ApiClient.createService(CommonApi.class).checkVersion(PrefsUtil.getShopId())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<Update>() {
                    @Override
                    public void onSuccess(Update result) {
                        // A null result, or an updateStyle of zero or less, means there is no
                        // update. For example, updateStyle 0 on a manual check shows the "already
                        // latest version" toast.
                        if (result == null || result.updateStyle <= 0) {
                            if (manualCheck != 0) showToast("当前已是最新版本");
                            return;
                        }

                        sivVersion.showRedPoint();
                        // Any positive updateStyle marks the item. The download prompt starts only
                        // for a manual check, and a null address or content is turned into an
                        // empty string first.
                        if (manualCheck != 0) {
                            AllenVersionChecker.getInstance().downloadOnly(
                                    UIData.create()
                                            .setDownloadUrl(FormatUtils.nullToEmpty(result.updateAddress))
                                            .setTitle("悦邻帮商家版")
                                            .setContent(FormatUtils.nullToEmpty(result.updateContent))
                            ).executeMission(SettingActivity.this);
                        }
                    }
                });
    }

    private void logout() {
        ApiClient.createService(AccountApi.class).logout(PrefsUtil.getString("mid"))
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // Device removal is chained inside the logout success callback, so it runs
                        // only after the logout request succeeds. It uses the device id saved in
                        // preferences.
                        ApiClient.createService(CommonApi.class).deleteDevice(3, PrefsUtil.getString("deviceId"), 2)
                                .compose(new ResponseTransformer())
                                .subscribeWith(new BaseResultObserver<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        // The session is cleared before the login screen starts,
                                        // and finish closes settings after the success toast.
                                        ErrorHandler.clearSession(SettingActivity.this);
                                        hideLoading();
                                        ErrorHandler.startLogin(SettingActivity.this);
                                        showToast("退出成功");
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // If device removal fails, the base error handling still
                                        // runs, and then the session is cleared and login opened
                                        // just as on success. Only the success toast is left out.
                                        super.onError(t);
                                        ErrorHandler.clearSession(SettingActivity.this);
                                        hideLoading();
                                        ErrorHandler.startLogin(SettingActivity.this);
                                        finish();
                                    }
                                });

                    }

                    // This empty body replaces whatever ApiCallback does on completion for the
                    // logout request.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void callServicePhone() {
        // On API 23 and up the permission is requested at runtime. On older versions the code only
        // checks whether it is held, and returns without calling if it is not.
        if (Build.VERSION.SDK_INT >= 23) {
            requestCallPermission();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
            startActivity(intent);
        }
    }

    private void requestCallPermission() {
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PhoneCallHandler() {
            @Override
            public void dial() {
                // dial checks the permission again before placing the call, because ACTION_CALL
                // dials straight away rather than opening the dialer.
                if (ContextCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            }

            @Override
            public boolean showPermissionDialog() {
                // Tapping outside cannot dismiss this dialog. Its positive button opens this app's
                // details page in system settings, found through a package: URI built from the
                // app's own package name.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                return true;
            }

            @Override
            public void reset() {
            }
        });
    }

}
