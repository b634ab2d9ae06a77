/*
 * Verifies the phone number passed in by intent with an SMS code, then binds an Alipay-type
 * withdrawal account under that phone. initData reads the name, account and phone extras and shows
 * the account and a masked phone. onViewClicked drives two VerifyCodeApi calls: getVerifyCode
 * sends the code, and bindAccount submits it with the stored fields. A successful bind posts event
 * 5 and closes the screen, and onDestroy cancels the countdown that a successful send starts.
 */
package com.torroren.business.me.amount.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import api.VerifyCodeApi;

import util.CodeCountDownTimer;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ApiClient;

import app.adapter.ResponseTransformer;
import app.adapter.ApiCallback;

public class AccountCheckPhoneActivity extends SimpleActivity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ACCOUNT = "account";

    @BindView(R.id.account_check_type)
    public TextView tvType;
    @BindView(R.id.account_check_account)
    public TextView tvAccount;
    @BindView(R.id.account_check_phone)
    public TextView tvPhone;
    @BindView(R.id.account_check_code)
    public EditText etCode;
    @BindView(R.id.account_check_get_code)
    public TextView tvGetCode;

    public String userName;
    public String account;
    public String phone;
    /**
     * Built in initData around tvGetCode as a 60000 ms countdown ticking every 1000 ms, and
     * started only after a send succeeds.
     */
    public CodeCountDownTimer codeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_account_check_phone;
    }

    @Override
    public void initData() {
        initTitleBar("验证手机号");
        codeTimer = new CodeCountDownTimer(60000, 1000, tvGetCode);
        userName = getIntent().getStringExtra(EXTRA_NAME);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        tvAccount.setText(FormatUtils.nullToEmpty(account));

        // The phone extra uses the literal key "phone", not a constant. An 11-character value
        // keeps its first three and last four characters, e.g. 12345678901 shows as 123****8901;
        // any other length, including empty, is shown as is.
        phone = FormatUtils.nullToEmpty(getIntent().getStringExtra("phone"));
        if (phone.length() == 11) {
            String proxy = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhone.setText(proxy);
        } else {
            tvPhone.setText(phone);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy keeps the countdown from outliving the screen.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.account_check_get_code, R.id.account_check_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_check_get_code:
                // 获取验证码
                if ("".equals(phone)) {
                    showToast("联系商户超级管理员到个人信息中绑定手机号");
                    return;
                }
                // Disabled before the request so repeat taps cannot send several codes while one
                // is pending; onFailure re-enables it, and onSuccess keeps it disabled while the
                // timer runs.
                tvGetCode.setEnabled(false);
                ApiClient.createService(VerifyCodeApi.class)
                        .getVerifyCode(phone, "ALIPAY")
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object o) {
                                showToast("发送成功");
                                tvGetCode.setEnabled(false);
                                tvGetCode.setTextColor(ResourceUtils.getColor(R.color.four_level));
                                codeTimer.start();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                tvGetCode.setEnabled(true);
                                showToast(message);
                            }
                        });
                break;
            case R.id.account_check_submit:
                // 提交
                String code = etCode.getText().toString();
                // The length test alone already rejects the empty string; e.g. "12345" stops here.
                if ("".equals(code) || code.length() != 6) {
                    showToast("请输入6位验证码");
                    return;
                }
                ApiClient.createService(VerifyCodeApi.class)
                        .bindAccount(phone, userName, account, "ALIPAY", code)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object o) {
                                // Posts event 5, the type AccountManagerActivity's handler answers
                                // by reloading or closing.
                                ResourceUtils.postEvent(5);
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
