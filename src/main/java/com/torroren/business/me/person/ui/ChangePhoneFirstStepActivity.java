/*
 * First step of changing the account phone. It shows the current contact phone masked, requests an
 * SMS code for that number, and verifies the code the user enters. The phone arrives as an Intent
 * extra packed by start. Responses from sendChangeCode and verifyChangeCode go to
 * ChangePhoneSendCodeCallback and ChangePhoneNextStepCallback, which receive this activity. The
 * static accessors expose its phone and timer to code that holds the activity.
 */
package com.torroren.business.me.person.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.net.shop.ShopService;

import app.adapter.ResponseTransformer;
import app.person.callback.ChangePhoneNextStepCallback;
import app.person.callback.ChangePhoneSendCodeCallback;
import app.util.ApiClient;
import app.util.FormatUtils;

/**
 * 功能描述：修改手机号，检验当前手机号
 */

public class ChangePhoneFirstStepActivity extends SimpleActivity {

    @BindView(R.id.change_phone_first_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.change_phone_first_et_code)
    public EditText etCode;
    @BindView(R.id.change_phone_first_tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.change_phone_first_tv_next)
    public TextView tvNext;
    public String contactPhone;

    public ChangePhoneCountDown countDownTimer;
    public static final String CONTACT_PHONE_EXTRA = "contactPhone";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_first;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) {
            contactPhone = getIntent().getStringExtra(CONTACT_PHONE_EXTRA);
        }
    }

    @Override
    public void initData() {
        setTitleText("验证手机号");

        // 11位手机号隐藏中间四位
        if (contactPhone.length() == 11) {
            // Example: 13812345678 keeps indices 0–2 and 7–10, so it is shown as 138****5678. A
            // number of any other length is shown unmasked.
            tvPhone.setText(contactPhone.substring(0, 3) + "****" + contactPhone.substring(7, 11));
        } else {
            tvPhone.setText(contactPhone);
        }

        // The timer is created idle here. Its ticks and its finish update tvGetCode, and onDestroy
        // cancels it.
        countDownTimer = new ChangePhoneCountDown(60000, 1000);
        // 获取验证码
        tvGetCode.setOnClickListener(view -> {
            ShopService service = ApiClient.createService(ShopService.class);
            // The code is requested for the stored contact phone, not for anything the user types.
            service.sendChangeCode(contactPhone)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ChangePhoneSendCodeCallback(this, ChangePhoneFirstStepActivity.this));
        });

        //下一步
        tvNext.setOnClickListener(view -> {
            final String code = etCode.getText().toString();
            // Only blankness and an exact length of 6 are checked locally, so "12345" is rejected
            // before any request is made.
            if (FormatUtils.isBlank(code)) {
                showToast("验证码为空");
            } else if (code.length() != 6) {
                showToast("验证码长度为6位");
            } else {
                ShopService service = ApiClient.createService(ShopService.class);
                service.verifyChangeCode(contactPhone, etCode.getText().toString())
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ChangePhoneNextStepCallback(this, ChangePhoneFirstStepActivity.this));
            }
        });
    }

    public static void start(Context mContext, String contactPhone) {
        Intent intent = new Intent(mContext, ChangePhoneFirstStepActivity.class);
        intent.putExtra(CONTACT_PHONE_EXTRA, contactPhone);
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to tvGetCode after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Static accessors give code that holds an activity instance access to its phone and its
     * timer.
     */
    public static String getContactPhone(ChangePhoneFirstStepActivity activity) {
        return activity.contactPhone;
    }

    public static ChangePhoneCountDown getCountDownTimer(ChangePhoneFirstStepActivity activity){
        return activity.countDownTimer;
    }

    public class ChangePhoneCountDown extends CountDownTimer {
        public ChangePhoneCountDown(long millisInFuture, long countDownInterval) {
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
            // Integer division truncates, so 59,400 ms left is shown as 59 seconds.
            tvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000));
        }
    }
}
