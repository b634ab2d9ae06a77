/*
 * First step of password recovery: it sends a reset code to the typed phone number, has the server
 * check the phone and code, and on success opens EditNewPasswordActivity. Tapping the get-code
 * view calls sendCode. When sendCode succeeds it disables that view and starts a 60-second
 * countdown that later restores it. The next view, or a code that reaches 6 characters, calls
 * goToNextStep. The checking and sending flags keep at most one request of each kind in flight,
 * and onDestroy cancels the countdown.
 */
package com.torroren.business.login.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomPhoneEdit;

import account.AccountApi;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.EditTextUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

public class ForgetPasswordActivity extends SimpleActivity implements TextWatcher {

    /**
     * Created in initData, so it is null before then; the static getter and onDestroy both read
     * it.
     */
    public CodeCountDownTimer countDownTimer;

    /**
     * True while a code check request runs; doFinally resets it after success, error or disposal.
     */
    private boolean checking;
    /**
     * The same guard for the send-code request.
     */
    private boolean sending;

    @BindView(R.id.forget_et_phone)
    public CustomPhoneEdit etPhone;
    @BindView(R.id.forget_et_code)
    public EditText etCode;
    @BindView(R.id.forget_tv_get_code)
    public TextView tvGetCode;

    /**
     * Spaces are stripped before checking, so '123 4567' becomes '1234567'. Checks run in order:
     * phone empty, phone format, code empty, then code not exactly 6 characters; '12345', for
     * example, fails the last one.
     */
    private boolean validateNextStep() {
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        String code = etCode.getText().toString();
        if (FormatUtils.isBlank(phone)) {
            ToastUtil.showRes(R.string.phone_empty);
            return false;
        } else if (!FormatUtils.isPhoneNumber(phone)) {
            ToastUtil.showRes(R.string.phone_format_error);
            return false;
        } else if (FormatUtils.isBlank(code)) {
            ToastUtil.showRes(R.string.code_empty);
            return false;
        } else if (code.length() != 6) {
            ToastUtil.showText("验证码长度为6位");
            return false;
        } else {
            return true;
        }
    }

    private void goToNextStep() {
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        final String code = etCode.getText().toString();
        // Both the next view and afterTextChanged can call this, so the flag drops a second call
        // while a check is still pending.
        if (checking) {
            return;
        }
        checking = true;
        ApiClient.createService(AccountApi.class)
                .checkResetPasswordCode(phone, code)
                .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                .compose(new ResponseTransformer())
                .doFinally(() -> checking = false)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // The phone without spaces and the code travel on as extras; the next
                        // screen sends them again with the new password.
                        startActivity(EditNewPasswordActivity.createIntent(ForgetPasswordActivity.this, phone, code));
                    }
                });
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (FormatUtils.isBlank(phone)) {
            ToastUtil.showRes(R.string.phone_empty);
        } else if (!FormatUtils.isPhoneNumber(phone)) {
            ToastUtil.showRes(R.string.phone_format_error);
        } else {
            // Reached only after the phone passes both checks; a second tap while a send is
            // pending does nothing.
            if (sending) {
                return;
            }
            sending = true;
            ApiClient.createService(AccountApi.class)
                    .sendResetPasswordCode(phone)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .compose(new ResponseTransformer())
                    .doFinally(() -> sending = false)
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object response) {
                            // Disabling the view and greying its text blocks new sends until the
                            // countdown's onFinish enables it again.
                            tvGetCode.setEnabled(false);
                            tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                            getCountDownTimer(ForgetPasswordActivity.this).start();
                            showToast(getString(R.string.login_code_send_success));
                        }
                    });
        }
    }

    /**
     * Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.forget_tv_get_code, R.id.forget_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_tv_get_code: {
                sendCode();
                break;
            }
            case R.id.forget_tv_next: {
                if (validateNextStep()) {
                    goToNextStep();
                }
                break;
            }
        }
    }

    @Override
    public void initData() {
        setTitleText("找回密码");
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second for a minute.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // This Activity watches the code field itself, and only afterTextChanged does any work.
        etCode.addTextChangedListener(this);

        ResourceUtils.showKeyboard(etPhone);
        EditTextUtil.setDoneActions(etPhone, etCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    // a complete 6-digit code with a valid phone number goes on right away
    @Override
    public void afterTextChanged(Editable editable) {
        // Calls goToNextStep without validateNextStep, so typing never raises its toasts; it fires
        // only when the code is exactly 6 characters long and the stripped phone passes
        // isPhoneNumber.
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (editable.length() == 6 && FormatUtils.isPhoneNumber(phone)) {
            goToNextStep();
        }
    }

    /**
     * Static access to the field; it returns null if initData has not run.
     */
    public static CodeCountDownTimer getCountDownTimer(ForgetPasswordActivity activity) {
        return activity.countDownTimer;
    }

    /**
     * Inner rather than static, so it can update tvGetCode and read the Activity's resources; this
     * also ties it to the Activity until it is cancelled.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.two_level));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; 42700 ms, for example, shows 42.
            tvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later callbacks that would touch this Activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
