/*
 * Finishes binding a WeChat withdrawal account. It turns the authorisation code passed in by
 * intent into an openid and nickname, then verifies the stored phone with an SMS code and binds
 * them together. initData starts a chain of two asynchronous OkHttp requests, fetchAccessToken
 * then requestUserInfo, which fill openId and nickName. OkHttp calls back off the main thread, so
 * their UI updates go through ResourceUtils.post. Submit checks both fields, calls bindAccount
 * through VerifyCodeApi, posts event 5 and closes; GetCodeTimer counts down the resend button
 * after a code is sent.
 */
package com.torroren.business.me.amount.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import api.VerifyCodeApi;

import app.util.PrefsUtil;
import app.util.FormatUtils;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.adapter.ResponseTransformer;
import app.adapter.ApiCallback;

public class AuthWeixinActivity extends SimpleActivity {

    public static final String EXTRA_CODE = "code";

    @BindView(R.id.auth_weixin_account)
    public TextView tvAccount;
    @BindView(R.id.auth_weixin_phone)
    public TextView tvPhone;
    @BindView(R.id.auth_weixin_code)
    public EditText etCode;
    @BindView(R.id.auth_weixin_get_code)
    public TextView tvGetCode;

    public GetCodeTimer codeTimer;
    /**
     * Both stay null until their response parses, and submit relies on that to detect a failed
     * authorisation.
     */
    public String nickName;
    public String openId;
    public String phone;
    public OkHttpClient httpClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_auth_weixin;
    }

    @Override
    public void initData() {
        initTitleBar("验证手机号");
        // One client serves both requests in the chain.
        httpClient = new OkHttpClient();
        codeTimer = new GetCodeTimer(60 * 1000, 1000);
        // Unlike the Alipay screen, the phone comes from preferences. It is masked the same way,
        // e.g. 12345678901 shows as 123****8901.
        phone = FormatUtils.nullToEmpty(PrefsUtil.getString("phone"));
        if (phone.length() == 11) {
            String proxy = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhone.setText(proxy);
        } else {
            tvPhone.setText(phone);
        }
        // 用授权码获取openId和昵称
        String code = FormatUtils.nullToEmpty(getIntent().getStringExtra(EXTRA_CODE));
        // A missing extra is sent as an empty code rather than skipping the request.
        fetchAccessToken(code);
    }

    private void fetchAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback on a worker thread, so the toast is posted instead of
                // shown directly.
                ResourceUtils.post(() -> showToast("微信授权失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject json = new JSONObject(res);
                    // getString throws JSONException when a key is absent, so a reply without
                    // access_token or openid lands in the catch block and shows the failure toast.
                    String token = FormatUtils.nullToEmpty(json.getString("access_token"));
                    // Assigned before requestUserInfo, which reads it to build its request.
                    openId = FormatUtils.nullToEmpty(json.getString("openid"));
                    requestUserInfo(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResourceUtils.post(() -> showToast("微信授权失败"));
                }
            }
        });
    }

    private void requestUserInfo(String token) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token
                + "&openid=" + openId;
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ResourceUtils.post(() -> showToast("微信授权失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JSONObject json = new JSONObject(res);
                    // If the reply lacks nickname, getString throws before the assignment,
                    // nickName stays null, and submit refuses to proceed.
                    nickName = FormatUtils.nullToEmpty(json.getString("nickname"));
                    // The field is set on the worker thread, but the label update is posted to the
                    // UI.
                    ResourceUtils.post(() -> tvAccount.setText(nickName));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResourceUtils.post(() -> showToast("微信授权失败"));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.auth_weixin_get_code, R.id.auth_weixin_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_weixin_get_code:
                // The button is disabled and the countdown started only when the send succeeds.
                ApiClient.createService(VerifyCodeApi.class)
                        .getVerifyCode(phone, "WEIXIN")
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object o) {
                                showToast("发送成功");
                                tvGetCode.setEnabled(false);
                                tvGetCode.setTextColor(ResourceUtils.getColor(R.color.four_level));
                                codeTimer.start();
                            }
                        });
                break;
            case R.id.auth_weixin_submit:
                // openId can be set while nickName is null when only the second request failed;
                // either null means the bind data is incomplete.
                if (openId == null || nickName == null) {
                    showToast("微信授权失败");
                    return;
                }
                String code = etCode.getText().toString();
                if ("".equals(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // Empty and wrong-length input get different messages; e.g. "12345" hits this
                // check.
                if (code.length() != 6) {
                    showToast("验证码输入有误");
                    return;
                }
                ApiClient.createService(VerifyCodeApi.class)
                        .bindAccount(phone, nickName, openId, "WEIXIN", code)
                        .compose(new ResponseTransformer())
                        .subscribeWith(new ApiCallback<Object>(this) {
                            @Override
                            public void onSuccess(Object o) {
                                // Posts event 5, which AccountManagerActivity answers by reloading
                                // or closing.
                                ResourceUtils.postEvent(5);
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so its callbacks can update tvGetCode directly.
     */
    public class GetCodeTimer extends CountDownTimer {

        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45500 ms left shows 45 in the
            // login_wait_temp string.
            tvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the text, enabled state and colour that the send success handler changed.
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(ResourceUtils.getColor(R.color.two_level));
        }
    }
}
