/*
 * Second step of password recovery. It takes the phone and code passed from
 * ForgetPasswordActivity, checks a new password typed twice, and sends all three to the reset
 * endpoint. Phone and code arrive as Intent extras built by createIntent and are read in
 * initOrientation. Submitting runs validateInput before any request goes out. On success the
 * Activity closes itself and ForgetPasswordActivity, so both leave the back stack.
 */
package com.torroren.business.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import account.AccountApi;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.EditTextUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

public class EditNewPasswordActivity extends SimpleActivity {

    /**
     * Extra keys shared by createIntent and initOrientation; both must use the same strings.
     */
    public static final String EXTRA_RESET_PHONE = "reset_phone";
    public static final String EXTRA_RESET_CODE = "reset_code";

    @BindView(R.id.edit_password_password)
    public EditText etPassword;
    @BindView(R.id.edit_password_repeat_password)
    public EditText etRepeatPassword;

    /**
     * Stay null if the Activity was started without these extras.
     */
    public String phone, code;

    public static Intent createIntent(Activity activity, String phone, String code) {
        Intent intent = new Intent(activity, EditNewPasswordActivity.class);
        intent.putExtra(EXTRA_RESET_PHONE, phone);
        intent.putExtra(EXTRA_RESET_CODE, code);
        return intent;
    }

    /**
     * Stops at the first failure and shows one message, checking in order: password empty, shorter
     * than 6 characters, repeat empty, then a mismatch. For example, 'abc12' fails on length, and
     * 'abcdef' against 'abcdeg' fails on the mismatch.
     */
    private boolean validateInput() {
        String password = etPassword.getText().toString();
        String repeatPassword = etRepeatPassword.getText().toString();
        if (FormatUtils.isBlank(password)) {
            etPassword.requestFocus();
            ToastUtil.showRes(R.string.password_empty);
            return false;
        } else if (password.length() < 6) {
            ToastUtil.showRes(R.string.password_length_short);
            return false;
        } else if (FormatUtils.isBlank(repeatPassword)) {
            etRepeatPassword.requestFocus();
            ToastUtil.showRes(R.string.password_repeat_empty);
            return false;
        } else if (!password.equals(repeatPassword)) {
            ToastUtil.showRes(R.string.password_twice_diff);
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.edit_password_submit)
    public void onViewClicked() {
        if (validateInput()) {
            String password = etPassword.getText().toString();
            // throttleFirst lets through only the first item emitted within any 5-second window;
            // the callback is given this Activity.
            ApiClient.createService(AccountApi.class)
                    .resetPassword(phone, code, password)
                    .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object response) {
                            showToast("密码修改成功");
                            // Finishing this screen and then ForgetPasswordActivity through the
                            // activity manager takes the user past the whole recovery flow.
                            finish();
                            AppActivityManager.getInstance().finishActivityByClass(ForgetPasswordActivity.class);
                        }
                    });
        }
    }

    @Override
    public void initData() {
        setTitleText("找回密码");
        ResourceUtils.showKeyboard(etPassword);
        EditTextUtil.linkFocusNext(etPassword, etRepeatPassword);
        EditTextUtil.setDoneActions(etRepeatPassword);
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Guards a missing Intent, in which case phone and code stay null.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(EXTRA_RESET_PHONE);
            code = getIntent().getStringExtra(EXTRA_RESET_CODE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_new_password;
    }
}
