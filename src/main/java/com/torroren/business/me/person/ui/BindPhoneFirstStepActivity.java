/*
 * First step of binding a phone number. The user enters a phone, requests an SMS code from
 * ShopService, and then submits phone and code for verification. A successful send disables the
 * code button and starts a 60-second BindPhoneCountDown, which shows the remaining seconds and
 * re-enables the button when it ends. A successful verification passes the phone and the same code
 * to BindPhoneSecondStepActivity. The timer is shared by initData, the send callback and onDestroy
 * through the countDownTimer field.
 */
package com.torroren.business.me.person.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomPhoneEdit;

import app.net.shop.ShopService;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.FormatUtils;

public class BindPhoneFirstStepActivity extends SimpleActivity {

    @BindView(R.id.activity_bind_phone_first_et_phone)
    public CustomPhoneEdit etPhone;
    @BindView(R.id.activity_bind_phone_first_et_code)
    public EditText etCode;
    @BindView(R.id.activity_bind_phone_first_tv_code)
    public TextView tvCode;

    /**
     * Created in initData and started by the send-code callback. It may still be null in onDestroy
     * if initData never ran.
     */
    public BindPhoneCountDown countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_first;
    }

    @Override
    public void initData() {
        setTitleText("绑定手机号");
        // 60000 ms in total with 1000 ms ticks gives a countdown of about 60 seconds, updated once
        // per second.
        countDownTimer = new BindPhoneCountDown(60000, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls, which would otherwise update tvCode on
        // a destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @OnClick({R.id.activity_bind_phone_first_tv_code, R.id.activity_bind_phone_first_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_bind_phone_first_tv_code:
                // Spaces are stripped first, so input shown as "138 1234 5678" is checked and sent
                // as 13812345678.
                final String phone = etPhone.getText().toString().replaceAll(" ", "");
                if (FormatUtils.isBlank(phone)) showToast("手机号不能为空");
                else if (!FormatUtils.isPhoneNumber(phone)) showToast("手机号格式有误");
                else {
                    ShopService service = ApiClient.createService(ShopService.class);
                    service.sendBindCode(phone)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<Object>(this) {
                                @Override
                                public void onSuccess(Object result) {
                                    BindPhoneFirstStepActivity.this.showToast("发送成功");
                                    // The button stays disabled until onFinish, which blocks
                                    // further code requests while the countdown runs.
                                    tvCode.setEnabled(false);
                                    tvCode.setTextColor(getResources().getColor(R.color.four_level));
                                    getCountDownTimer(BindPhoneFirstStepActivity.this).start();
                                }
                            });
                }
                break;
            case R.id.activity_bind_phone_first_tv_next:
                final String newPhone = etPhone.getText().toString().replaceAll(" ", "");
                final String code = etCode.getText().toString();
                if (FormatUtils.isBlank(newPhone)) showToast("手机号不能为空");
                else if (!FormatUtils.isPhoneNumber(newPhone)) showToast("手机号格式有误");
                else if (FormatUtils.isBlank(code)) showToast("验证码不能为空");
                else if (code.length() != 6) showToast("验证码长度为6位");
                else {
                    ShopService service = ApiClient.createService(ShopService.class);
                    service.verifyBindCode(newPhone, code)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<Object>(this) {
                                @Override
                                public void onSuccess(Object result) {
                                    // Both values are forwarded because the second step sends them
                                    // again together with the new password.
                                    BindPhoneSecondStepActivity.start(BindPhoneFirstStepActivity.this, newPhone, code);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Static accessor that lets the anonymous callback reach the timer of the given activity
     * instance.
     */
    public static BindPhoneCountDown getCountDownTimer(BindPhoneFirstStepActivity activity) {
        return activity.countDownTimer;
    }

    public class BindPhoneCountDown extends CountDownTimer {
        public BindPhoneCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新获取");
            tvCode.setEnabled(true);
            tvCode.setTextColor(getResources().getColor(R.color.two_level));
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates, so 59,400 ms left shows as 59 seconds through the
            // login_wait_temp format string.
            tvCode.setText(getString(R.string.login_wait_temp, l / 1000));
        }
    }
}
