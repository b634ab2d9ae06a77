/*
 * Second step of changing the contact phone: the user types a new number, requests an SMS code for
 * it, then submits the old number, the new number and the code to the shop service. The old number
 * comes in through the "contactPhone" extra set by start2 and read in initOrientation. initData
 * builds one 60-second ResendTimer; the get-code success callback starts it, and onDestroy cancels
 * it. After a successful change the code posts an event, asks the activity manager to finish
 * ChangePhoneFirstStepActivity, then finishes itself, so neither step stays on the back stack.
 */
package com.torroren.business.me.person.ui;

import android.content.Context;
import android.content.Intent;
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
import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.ResourceUtils;

// 修改手机号第二步
public class ChangePhoneSecondStepActivity extends SimpleActivity {

    @BindView(R.id.change_phone_second_et_phone)
    public CustomPhoneEdit etPhone;
    @BindView(R.id.change_phone_second_et_code)
    public EditText etCode;
    @BindView(R.id.change_phone_second_tv_get_code)
    public TextView tvGetCode;

    /**
     * Built once in initData and reused. Each successful send calls start() on the same instance.
     */
    public ResendTimer countDownTimer;

    /**
     * The number being replaced, passed as the first argument of changePhone. It stays null if the
     * activity was opened without the extra.
     */
    public String contactPhone;

    /**
     * The extra key written here must match the key read in initOrientation.
     */
    public static void start2(Context context, String contactPhone) {
        Intent intent = new Intent(context, ChangePhoneSecondStepActivity.class);
        intent.putExtra("contactPhone", contactPhone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_second;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // If there is no intent or no extra, contactPhone is left null and is sent to changePhone
        // as it is.
        Intent intent = getIntent();
        if (intent != null) {
            contactPhone = intent.getStringExtra("contactPhone");
        }
    }

    @Override
    public void initData() {
        setTitleText("绑定新手机");
        // 60 000 ms in total with 1 000 ms ticks, so the label counts down about sixty times
        // before onFinish re-enables the button.
        countDownTimer = new ResendTimer(60 * 1000, 1000);
    }

    @OnClick({R.id.change_phone_second_tv_get_code, R.id.change_phone_second_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_second_tv_get_code:
                // All spaces are removed before any check, so a number the phone field shows in
                // spaced groups is validated and sent as one digit string.
                String trimPhone1 = etPhone.getText().toString().replaceAll(" ", "");
                if (FormatUtils.isBlank(trimPhone1)) {
                    showToast("手机号不能为空");
                } else if (!FormatUtils.isPhoneNumber(trimPhone1)) {
                    showToast("手机号格式有误");
                } else {
                    ApiClient.createService(ShopService.class).sendChangePhoneCode(trimPhone1)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<Object>(this) {
                                @Override
                                public void onSuccess(Object response) {
                                    showToast("发送成功");
                                    // The button is disabled and greyed only after the server
                                    // accepts the send. ResendTimer.onFinish undoes both changes.
                                    tvGetCode.setEnabled(false);
                                    tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                                    countDownTimer.start();
                                }
                            });
                }
                break;
            case R.id.change_phone_second_tv_confirm:
                // Checks run in order: blank phone, phone format, blank code, then a code length
                // of exactly 6. The first failing check shows its toast and no request is made.
                String trimPhone2 = etPhone.getText().toString().replaceAll(" ", "");
                String code2 = etCode.getText().toString();
                if (FormatUtils.isBlank(trimPhone2)) {
                    showToast("手机号不能为空");
                } else if (!FormatUtils.isPhoneNumber(trimPhone2)) {
                    showToast("手机号格式有误");
                } else if (FormatUtils.isBlank(code2)) {
                    showToast("验证码不能为空");
                } else if (code2.length() != 6) {
                    showToast("验证码长度为6位");
                } else {
                    // Sends the old number from the intent, the space-stripped new number and the
                    // code text untrimmed.
                    ApiClient.createService(ShopService.class).changePhone(contactPhone, trimPhone2, code2)
                            .compose(new ResponseTransformer())
                            .subscribeWith(new ApiCallback<Object>(this) {
                                @Override
                                public void onSuccess(Object response) {
                                    // Posts event id 139 before anything is finished, then closes
                                    // the first-step activity and this one.
                                    ResourceUtils.postEvent(139);
                                    showToast("修改成功");
                                    AppActivityManager.getInstance().finishActivityByClass(ChangePhoneFirstStepActivity.class);
                                    finish();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    // 倒计时重发
    public class ResendTimer extends CountDownTimer {

        /**
         * Declared as an inner class so its callbacks can reach tvGetCode and the resources of the
         * enclosing activity.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the text, enabled state and colour that the send-success callback changed.
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.two_level));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59 400 ms left shows as 59. The seconds value is
            // the format argument of login_wait_temp.
            tvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has run. Cancelling stops any further
        // ticks from touching tvGetCode after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
