/*
 * Login screen with two modes toggled by animated panels: phone plus password (loginMode 0) and
 * phone plus a 4-digit code (loginMode 1). There is also an Alipay authorization and a fixed
 * experience login. User input is validated here and forwarded to the presenter, which calls back
 * onCodeSent to start a 60-second resend countdown or onLoginSuccess to open MainActivity. For
 * Alipay, the server info string is fetched first, then AuthTask runs on a background thread. Its
 * result map is posted to authHandler on the main thread, which calls the presenter's
 * loginByAccount.
 */
package com.torroren.business.login.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.torroren.business.R;
import com.torroren.business.bean.AuthResult;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.PresenterActivity;
import com.torroren.business.view.CustomPhoneEdit;
import com.zhy.autolayout.AutoLinearLayout;

import presenter.LoginContract;
import presenter.LoginPresenterImpl;

import account.AccountApi;

import java.util.Map;

import app.util.ImageLoader;

import app.util.ApiClient;
import app.util.EditTextUtil;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import app.util.AppActivityManager;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

// 登录页面
public class LoginActivity extends PresenterActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView {

  /**
   * The password and code triangle markers are toggled so only the active tab's marker is visible.
   */
  @BindView(R.id.login_iv_password_triangle)
  public View loginIvPasswordTriangle;
  @BindView(R.id.login_iv_code_triangle)
  public View loginIvCodeTriangle;
  @BindView(R.id.login_banner)
  public ImageView ivBanner;
  /**
   * loginEtPhone is read in password mode; loginEtPhoneCode is read in code mode and by the
   * get-code button.
   */
  @BindView(R.id.login_et_phone)
  public CustomPhoneEdit loginEtPhone;
  @BindView(R.id.login_et_phone_code)
  public CustomPhoneEdit loginEtPhoneCode;
  @BindView(R.id.login_tv_forget)
  public TextView loginTvForget;
  @BindView(R.id.login_ll_password_anim)
  public AutoLinearLayout loginLlPasswordAnim;
  @BindView(R.id.login_ll_code_anim)
  public AutoLinearLayout loginLlCodeAnim;
  @BindView(R.id.login_et_password)
  public EditText loginEtPassword;           //密码
  @BindView(R.id.login_et_code)
  public EditText loginEtCode;               //验证码
  @BindView(R.id.login_tv_get_code)
  public TextView loginTvGetCode;            //获取验证码
  @BindView(R.id.login_tv_password)
  public TextView tvPassword;
  @BindView(R.id.login_tv_code)
  public TextView loginTvCode;               //验证码登录
  @BindView(R.id.login_rb_local)
  public CheckBox rbLocal;                   //是否点击记住账号
  /**
   * Created in initData with 60000 ms total and 1000 ms ticks; started by onCodeSent.
   */
  public CodeCountDownTimer countDownTimer;  //倒计时
  /**
   * Tags the message carrying the Alipay result map so handleMessage can tell it apart.
   */
  public static final int AUTH_MSG = 2;
  /**
   * Defaults to 0, so the password panel is the initial mode. The show methods return early when
   * the mode already matches.
   */
  public int loginMode;              //登录模式 0:密码 1:验证码
  /**
   * The four animations are assigned in loadAnimations at the end of initData, before any tab
   * click can use them.
   */
  public Animation passwordOutAnim;
  public Animation codeInAnim;
  public Animation passwordInAnim;
  public Animation codeOutAnim;
  /**
   * Tracks which icon and transformation togglePasswordVisibility applies next.
   */
  public int passwordVisible;      //0不可见,1可见

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public LoginContract.LoginPresenter createPresenter() {
    return new LoginPresenterImpl();
  }

  @Override
  public void initData() {
    AppActivityManager.getInstance().keepOnlyActivity(this);
    ImageLoader.with(this).load("https://pic.example/login_top.png").into(ivBanner);
    // Ticks roughly every second for 60 seconds, then calls onFinish to re-enable the button.
    countDownTimer = new CodeCountDownTimer(60000L, 1000L);
    loginEtCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void afterTextChanged(Editable editable) {
        // Auto-submits the moment the code reaches exactly 4 characters, and only if the code-mode
        // phone is non-blank and valid. It makes the same loginByPhone call as the login button in
        // code mode.
        if (editable.length() == 4) {
          String phone = loginEtPhoneCode.getText().toString().replaceAll(" ", "");
          if (!FormatUtils.isBlank(phone) && FormatUtils.isPhoneNumber(phone)) {
            presenter.loginByPhone(phone, editable.toString());
          }
        }
      }
    });

    // 密码输入框切换
    loginEtPassword.setOnTouchListener((view, motionEvent) -> {
      // Index 2 is the right-hand drawable. Only an ACTION_UP inside its area toggles: with width
      // 600, right padding 20 and a 48px icon, x must exceed 532.
      Drawable drawable = loginEtPassword.getCompoundDrawables()[2];
      if (drawable == null) return false;
      if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
      if (motionEvent.getX() > loginEtPassword.getWidth() - loginEtPassword.getPaddingRight() - drawable.getIntrinsicWidth()) {
        togglePasswordVisibility();
      }
      // Returning false lets the EditText still handle the touch for focus and cursor placement.
      return false;
    });

    EditTextUtil.linkFocusNext(loginEtPhone, loginEtPassword);
    EditTextUtil.setDoneActions(loginEtPassword, loginEtPhoneCode, loginEtCode);
    // Loaded last, so the animation fields are set before any tab switch.
    loadAnimations();
  }

  //加载动画效果
  private void loadAnimations() {
    passwordInAnim = AnimationUtils.loadAnimation(this, R.anim.login_password_in);
    codeOutAnim = AnimationUtils.loadAnimation(this, R.anim.login_code_out);
    codeInAnim = AnimationUtils.loadAnimation(this, R.anim.login_code_in);
    passwordOutAnim = AnimationUtils.loadAnimation(this, R.anim.login_password_out);
  }

  @OnClick({R.id.login_btn_login, R.id.login_btn_register, R.id.login_tv_forget, R.id.login_tv_get_code, R.id.login_tv_password, R.id.login_tv_code, R.id.activity_login_ll_alipay, R.id.login_tv_experience})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.login_btn_login:    //登录
        // validateInput checks the same mode and fields read below and shows its own toast on
        // failure.
        if (!validateInput()) return;
        String phone = loginEtPhone.getText().toString().replaceAll(" ", "");
        String phoneCode = loginEtPhoneCode.getText().toString().replaceAll(" ", "");
        String code = loginEtCode.getText().toString();
        String password = loginEtPassword.getText().toString();
        // Password mode sends phone and password to loginByPhoneCode; code mode sends the code
        // phone and the code to loginByPhone.
        if (loginMode == 0) {
          presenter.loginByPhoneCode(phone, password);
        } else {
          presenter.loginByPhone(phoneCode, code);
        }
        break;

      case R.id.login_btn_register: //注册
        openActivity(RegisterActivity.class);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        break;

      case R.id.login_tv_get_code:  //获取验证码
        String phoneGetCode = loginEtPhoneCode.getText().toString().replaceAll(" ", "");
        // Repeats the phone checks from code-mode validation without requiring a code. A
        // successful send comes back through onCodeSent.
        if (FormatUtils.isBlank(phoneGetCode)) {
          ToastUtil.showRes(R.string.phone_empty);
        } else if (!FormatUtils.isPhoneNumber(phoneGetCode)) {
          ToastUtil.showRes(R.string.phone_format_error);
        } else {
          presenter.sendCode(phoneGetCode);
        }
        break;

      case R.id.login_tv_forget:  //忘记密码
        openActivity(ForgetPasswordActivity.class);
        break;

      case R.id.login_tv_code:    //验证码登录
        showCodeLogin();
        break;

      case R.id.login_tv_password:   //密码登录
        showPasswordLogin();
        break;

      case R.id.activity_login_ll_alipay:   //支付宝登录
        getAlipayInfoArgument();
        break;

      case R.id.login_tv_experience:         //体验
        // Skips validateInput and sends fixed credentials straight to the presenter.
        presenter.loginByPhoneCode("13800000000", "demo_password");
        break;
    }
  }

  //拿到支付宝登录参数
  private void getAlipayInfoArgument() {
    // The stored shop id is sent with the request for the Alipay info string.
    String shopId = PrefsUtil.getString("shop_id");
    ApiClient.createService(AccountApi.class)
        .getAlipayInfo(shopId)
        .compose(new ResponseTransformer())
        .subscribeWith(new BaseResultObserver<JsonObject>() {
          @Override
          public void onSuccess(JsonObject result) {
            // authV2 is called off the main thread. Each successful fetch starts a new thread, and
            // the result returns through authHandler rather than touching views here.
            Runnable payRunnable = () -> {
              AuthTask authTask = new AuthTask(LoginActivity.this);
              Map<String, String> authResultMap = authTask.authV2(result.get("infoStr").getAsString(), true);
              Message msg = new Message();
              msg.what = AUTH_MSG;
              msg.obj = authResultMap;
              authHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
          }
        });
  }

  @SuppressLint("HandlerLeak")
  public Handler authHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == AUTH_MSG) {
        @SuppressWarnings("unchecked")
        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
        String resultStatus = authResult.getResultStatus();
        // 判断resultStatus 为“9000”且result_code
        // 为“200”则代表授权成功
        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
          // Skips the account login when presenter is null.
          if (presenter != null)
            presenter.loginByAccount(authResult.getAuthCode(), authResult.getResultCode(), authResult.getUserId());
        } else {
          // 其他状态值则为授权失败
          showToast("授权失败");
        }
      }
    }
  };

  //显示密码登录
  private void showPasswordLogin() {
    // 模式一致时不必动画
    if (loginMode == 0) return;
    loginMode = 0;
    // 显示接下来的动画view
    loginLlPasswordAnim.startAnimation(passwordInAnim);
    // bringToFront raises the incoming panel above the outgoing one in its parent's drawing order.
    loginLlPasswordAnim.bringToFront();
    loginLlCodeAnim.startAnimation(codeOutAnim);
    tvPassword.setTextColor(getResources().getColor(R.color.background_bar));
    loginTvCode.setTextColor(getResources().getColor(R.color.three_level));
    loginIvPasswordTriangle.setVisibility(View.VISIBLE);
    loginIvCodeTriangle.setVisibility(View.INVISIBLE);
    // The forget-password link is visible only in password mode; showCodeLogin sets it to GONE.
    loginTvForget.setVisibility(View.VISIBLE);
  }

  //显示code登录
  private void showCodeLogin() {
    if (loginMode == 1) {
      return;
    }
    loginMode = 1;
    // 显示接下来的动画view
    loginLlCodeAnim.startAnimation(codeInAnim);
    loginLlCodeAnim.bringToFront();
    loginLlPasswordAnim.startAnimation(passwordOutAnim);
    loginTvCode.setTextColor(getResources().getColor(R.color.background_bar));
    tvPassword.setTextColor(getResources().getColor(R.color.three_level));
    loginIvCodeTriangle.setVisibility(View.VISIBLE);
    loginIvPasswordTriangle.setVisibility(View.INVISIBLE);
    loginTvForget.setVisibility(View.GONE);
  }

  //显示密码
  private void togglePasswordVisibility() {
    // Hidden (0) switches to the show icon and plain text; visible (1) switches to the hide icon
    // and masking. setBounds is required because setCompoundDrawables uses the drawable's existing
    // bounds.
    if (passwordVisible == 0) {
      Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_show);
      rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
      loginEtPassword.setCompoundDrawables(null, null, rightDrawable, null);
      passwordVisible = 1;
      loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      Drawable rightDrawable = getResources().getDrawable(R.mipmap.icon_hide);
      rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
      loginEtPassword.setCompoundDrawables(null, null, rightDrawable, null);
      passwordVisible = 0;
      loginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  //判断登录参数是否合法
  private boolean validateInput() {
    // Spaces are stripped from phone input before validation, matching what the click handler
    // sends.
    String phone = loginEtPhone.getText().toString().replaceAll(" ", "");
    String phoneCode = loginEtPhoneCode.getText().toString().replaceAll(" ", "");
    String code = loginEtCode.getText().toString();
    String password = loginEtPassword.getText().toString();

    if (loginMode == 0) {
      if (FormatUtils.isBlank(phone)) {
        ToastUtil.showRes(R.string.phone_empty);
        return false;
      }
      if (!FormatUtils.isPhoneNumber(phone)) {
        ToastUtil.showRes(R.string.phone_format_error);
        return false;
      }
      if (FormatUtils.isBlank(password)) {
        ToastUtil.showRes(R.string.password_empty);
        return false;
      }
      // A 5-character password is rejected; 6 or more passes.
      if (password.length() < 6) {
        ToastUtil.showRes(R.string.password_length_short);
        return false;
      }
    } else {
      if (FormatUtils.isBlank(phoneCode)) {
        ToastUtil.showRes(R.string.phone_empty);
        return false;
      }
      if (!FormatUtils.isPhoneNumber(phoneCode)) {
        ToastUtil.showRes(R.string.phone_format_error);
        return false;
      }
      if (FormatUtils.isBlank(code)) {
        ToastUtil.showRes(R.string.code_empty);
        return false;
      }
      // The code must be exactly 4 characters, the same length that triggers auto-submit.
      if (code.length() != 4) {
        ToastUtil.showRes(R.string.login_format_error);
        return false;
      }
    }
    return true;
  }

  //是否点击记住账号
  public static void onLocalCheckChanged(CompoundButton button, boolean flag) {
    // Static, so it touches no instance state; it only writes the flag under "isLocal".
    PrefsUtil.putBoolean("isLocal", flag);
  }

  @Override
  public void dismissLoading() {
  }

  //登录成功后跳转
  @Override
  public void onLoginSuccess(LoginInfo loginInfo) {
    showToast(getString(R.string.login_success));
    openActivity(MainActivity.class);
    // finish removes the login screen so back does not return to it.
    finish();
  }

  //code的发送倒计时
  @Override
  public void onCodeSent(String phone) {
    showToast(getString(R.string.login_code_send_success));
    // Stays disabled until CodeCountDownTimer.onFinish re-enables it.
    loginTvGetCode.setEnabled(false);
    loginTvGetCode.setTextColor(getResources().getColor(R.color.four_level));
    countDownTimer.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      // Cancelling stops onTick and onFinish from updating views after destruction.
      countDownTimer.cancel();
    }
  }

  public class CodeCountDownTimer extends CountDownTimer {

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Whole seconds left are formatted into a string resource; for example, 59999 ms becomes 59
      // through integer division.
      loginTvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000L));
    }

    @Override
    public void onFinish() {
      loginTvGetCode.setText("重新获取");
      loginTvGetCode.setEnabled(true);
      loginTvGetCode.setTextColor(getResources().getColor(R.color.two_level));
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes this screen and asks AppActivityManager to finish all activities, instead of
    // using default back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      AppActivityManager.getInstance().finishAllActivities();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }
}
