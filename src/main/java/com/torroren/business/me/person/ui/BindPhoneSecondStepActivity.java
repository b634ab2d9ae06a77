/*
 * Second step of phone binding. It receives the phone number and verification code from the first
 * step through Intent extras and lets the user type a password twice. It then sends phone, code
 * and password to ShopService.setPassword. On success it closes both this screen and
 * BindPhoneFirstStepActivity and posts an app event. start is the entry point that packs the
 * extras.
 */
package com.torroren.business.me.person.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.net.shop.ShopService;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.EditTextUtil;
import app.util.ResourceUtils;

public class BindPhoneSecondStepActivity extends SimpleActivity {

    @BindView(R.id.activity_bind_phone_second_et_password)
    public EditText etPassword;
    @BindView(R.id.activity_bind_phone_second_et_confirm)
    public EditText etConfirm;

    public String code;
    public String phoneNum;

    public static final String PHONE_NUM_EXTRA = "phoneNum";
    public static final String CODE_EXTRA = "code";

    public static void start(Activity activity, String phoneNum, String code) {
        Intent i = new Intent(activity, BindPhoneSecondStepActivity.class);
        i.putExtra(PHONE_NUM_EXTRA, phoneNum);
        i.putExtra(CODE_EXTRA, code);
        activity.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_second;
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // The extras are copied to fields so onViewClicked can send them. If the Intent lacks
        // them, getStringExtra returns null and the fields stay null.
        code = getIntent().getStringExtra(CODE_EXTRA);
        phoneNum = getIntent().getStringExtra(PHONE_NUM_EXTRA);
    }

    @Override
    public void initData() {
        setTitleText("设置登录密码");
        ResourceUtils.showKeyboard(etPassword);
        EditTextUtil.linkFocusNext(etPassword, etConfirm);
        EditTextUtil.setDoneActions(etConfirm);
    }

    @OnClick(R.id.activity_bind_phone_second_tv_confirm)
    public void onViewClicked() {
        final String password = etPassword.getText().toString();
        String confirm = etConfirm.getText().toString();
        // A password is rejected when it is empty or shorter than 6 characters: "12345" fails and
        // "123456" passes. Focus moves to the field at fault.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            showToast("密码长度不能低于6位");
            etPassword.requestFocus();
        } else if (!password.equals(confirm)) {
            showToast("两次密码不一致");
            etConfirm.requestFocus();
        } else {
            ShopService service = ApiClient.createService(ShopService.class);
            service.setPassword(phoneNum, code, password)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object result) {
                            BindPhoneSecondStepActivity.this.showToast("设置成功");
                            // The first step started this screen without finishing, so it is still
                            // on the back stack and is closed here explicitly. Without this, back
                            // would return to the code form.
                            AppActivityManager
                                    .getInstance()
                                    .finishActivityByClass(BindPhoneFirstStepActivity.class);
                            BindPhoneSecondStepActivity.this.finish();
                            ResourceUtils.postEvent(143);
                        }
                    });
        }
    }
}
