/*
 * Staff resignation screen. It reads a StaffManager from the "info" extra, shows the name and a
 * masked phone, and sends a verification code to that phone with a 60-second countdown. A
 * 6-character code followed by the confirm dialog calls leave. On success the session is cleared
 * and LoginActivity opens with "relogin" in a new task.
 */
package com.torroren.business.me.person.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.login.ui.LoginActivity;
import com.torroren.business.view.CustomLabelLayout;

import app.net.shop.ShopService;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import util.CodeCountDownTimer;
import app.util.DialogLauncher;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.ResourceUtils;

// 我要离职
public class LeaveActivity extends SimpleActivity {

    @BindView(R.id.leave_name)
    public CustomLabelLayout llName;
    @BindView(R.id.leave_phone)
    public CustomLabelLayout llPhone;
    @BindView(R.id.leave_code)
    public EditText etCode;
    @BindView(R.id.leave_get_code)
    public TextView tvGetCode;

    /**
     * Comes from the "info" extra. If it is absent the activity finishes inside initData.
     */
    public StaffManager staff;

    public CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave;
    }

    @Override
    public void initData() {
        setTitleText("我要离职");
        // The extra must deserialize to a StaffManager, or the cast throws. When it is missing,
        // the early return skips filling the views and creating the timer.
        staff = (StaffManager) getIntent().getSerializableExtra("info");
        if (staff == null) {
            finish();
            return;
        }
        llName.setContent(staff.staffName);
        String phone = FormatUtils.nullToEmpty(staff.contactPhone);
        // Same masking rule as elsewhere: for 11 characters, "12345678901" shows as "123****8901";
        // any other length is shown as it is.
        if (phone.length() == 11) {
            String formatPhone = phone.substring(0, 3) +
                    "****" +
                    phone.substring(7);
            llPhone.setContent(formatPhone);
        } else {
            llPhone.setContent(phone);
        }
        // Created only after the staff check, so it is null when the activity finishes early.
        // onDestroy allows for that.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetCode);
    }

    @OnClick({R.id.leave_get_code, R.id.leave_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_get_code:
                // No other precondition: every click sends a code to staff.contactPhone, or an
                // empty string if that is null.
                sendCode();
                break;
            case R.id.leave_submit:
                // The confirm dialog appears only for a code of exactly six characters, and
                // submitLeave runs only from its confirm callback.
                if (validateCode()) {
                    DialogLauncher.showConfirmDialog(
                            this,
                            "离职后，您在当前整个商户体系下的账号、角色、权限都将被清除",
                            () -> {
                                submitLeave();
                            }
                    );
                }
            default:
                break;
        }
    }

    private void sendCode() {
        // Disabled for the duration of the request. onFailure turns it back on; on success the
        // countdown timer controls the button.
        tvGetCode.setEnabled(false);
        ApiClient
                .createService(ShopService.class)
                .sendLeaveCode(FormatUtils.nullToEmpty(staff.contactPhone))
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        tvGetCode.setEnabled(true);
                        showToast(message);
                    }
                });
    }

    /**
     * The text is not trimmed, so whitespace counts toward the required six characters.
     */
    private boolean validateCode() {
        String code = etCode.getText().toString();
        if ("".equals(code) || code.length() != 6) {
            showToast("请输入6位验证码");
            return false;
        }
        return true;
    }

    private void submitLeave() {
        String code = etCode.getText().toString();
        ApiClient
                .createService(ShopService.class)
                .leave(FormatUtils.nullToEmpty(staff.contactPhone), code)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // Clears the session before starting LoginActivity from the application
                        // context. That context is why FLAG_ACTIVITY_NEW_TASK is set.
                        ErrorHandler.clearSession(LeaveActivity.this);
                        Intent intent = new Intent(ResourceUtils.getContext(), LoginActivity.class);
                        intent.putExtra("relogin", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResourceUtils.getContext().startActivity(intent);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick reaches tvGetCode after
        // teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
