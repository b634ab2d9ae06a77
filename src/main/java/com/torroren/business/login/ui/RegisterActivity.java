/*
 * Collects phone, password, SMS code, shop name, main business, shop address and an optional
 * referrer, checks them in a fixed order and submits them to the account API. The main business
 * comes back from MainBusinessActivity through onActivityResult. The address arrives as an
 * EventBus Message2 of type 15. Both fill fields that validateForm and submitRegister read. A
 * 60-second timer holds off new code requests after a send succeeds, and a successful registration
 * saves the login info before opening the main screen.
 */
package com.torroren.business.login.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import account.AccountApi;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import com.torroren.business.R;
import com.torroren.business.activity.SelectAddressActivity;
import com.torroren.business.bean.Address;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.MainBusiness;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.view.CustomSelectLayout;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 注册页面
 */
public class RegisterActivity extends SimpleActivity {

    @BindView(R.id.register_et_phone) public CustomPhoneEdit etPhone;

    @BindView(R.id.register_et_password) public EditText etPassword;

    @BindView(R.id.register_iv_show) public ImageView ivShow;

    @BindView(R.id.register_et_code) public EditText etCode;

    @BindView(R.id.register_tv_get_code) public TextView tvGetCode;

    @BindView(R.id.register_et_shop_name) public EditText etShopName;

    @BindView(R.id.register_business) public CustomSelectLayout slBusiness;

    @BindView(R.id.register_tv_shop_address) public TextView tvShopAddress;

    @BindView(R.id.register_et_shop_door) public EditText etShopDoor;

    @BindView(R.id.register_et_referrer) public CustomPhoneEdit etReferrer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy; without it onEventMainThread would never receive
        // the address.
        EventBus.getDefault().register(this);
        setTitleText("注册");
        // Runs 60 s with 1 s ticks; it is created here but started only after a code request
        // succeeds.
        countDownTimer = new CodeCountDownTimer(60000L, 1000L);
    }

    /**
     * Empty until a business is picked; validateForm rejects submission while it stays empty, and
     * it is sent to MainBusinessActivity as the preselected id.
     */
    public String businessId = "";
    public boolean passwordVisible = false;
    public CodeCountDownTimer countDownTimer;
    /**
     * Set only by a type-15 event; submitRegister reads province, city, district and coordinates
     * from it, so validateForm checks it for null first.
     */
    public Address address;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with a slide-down animation and consumes the key, so the default
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_to_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.register_iv_show, R.id.register_tv_get_code, R.id.register_tv_shop_address,
            R.id.register_business, R.id.register_btn_submit, R.id.register_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.register_iv_show:
                togglePasswordVisibility();
                break;

            case R.id.register_tv_get_code:
                if (validatePhone()) {
                    requestSmsCode();
                }
                break;

            case R.id.register_tv_shop_address:
                openActivity(SelectAddressActivity.class);
                break;

            case R.id.register_business:
                // Request code 1 is matched in onActivityResult; passing the current id lets the
                // list mark the earlier choice.
                Intent it = new Intent(RegisterActivity.this, MainBusinessActivity.class);
                it.putExtra("id", businessId);
                startActivityForResult(it, 1);
                break;

            case R.id.register_protocol:
                openActivity(UserProtocolActivity.class);
                break;

            case R.id.register_btn_submit:
                if (validateForm()) {
                    submitRegister();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && RESULT_OK == resultCode) {
            if (data != null) {
                // The picked business arrives as a Serializable extra; nullToEmpty keeps
                // businessId non-null so the empty check in validateForm still holds.
                MainBusiness mainBusiness = (MainBusiness) data.getSerializableExtra("data");
                if (mainBusiness != null) {
                    slBusiness.setContent(mainBusiness.mainBusinessName);
                    businessId = FormatUtils.nullToEmpty(mainBusiness.mainBusinessId);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to tvGetCode after the activity is gone.
        if (countDownTimer != null)  {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 15) {
            // The shop address text joins province, city, district and street with no separator;
            // the street number goes into the door field, which takes focus with the cursor at the
            // end so the user can add to it.
            address = (Address) message.getData();
            String content = address.getProvince() + address.getCity() +
                    address.getDistrict() + address.getStreet();
            tvShopAddress.setText(content);
            etShopDoor.setText(address.getStreetNumber());
            etShopDoor.requestFocus();
            etShopDoor.setSelection(etShopDoor.getText().length());
        }
    }

    /**
     * 显示/隐藏密码
     */
    private void togglePasswordVisibility() {
        // In both branches the cursor is put back at the end so typing continues after the
        // existing text.
        if (passwordVisible) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().length());
            ivShow.setImageResource(R.mipmap.icon_hide);
        }
        else {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().length());
            ivShow.setImageResource(R.mipmap.icon_show);
        }
        passwordVisible = !passwordVisible;
    }

    /**
     * 请求注册验证码
     */
    private void requestSmsCode() {
        // Spaces in the field text are stripped, so "138 0000 0000" is sent as "13800000000".
        final String phone = etPhone.getText().toString().replaceAll(" ", "");

        ApiClient.createService(AccountApi.class)
                .sendRegisterCode(phone)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {

            @Override
            public void onSuccess(Object o) {
                // The button is greyed and disabled only after the server accepts the request; the
                // timer's onFinish turns it back on.
                tvGetCode.setTextColor(ResourceUtils.getColor(R.color.four_level));
                tvGetCode.setEnabled(false);
                countDownTimer.start();
            }

        });
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString();
        String shopName = etShopName.getText().toString();
        String businessType = businessId;
        // The address text sent is the joined string shown in tvShopAddress, while province, city
        // and district come separately from the stored Address.
        String shopAddress = tvShopAddress.getText().toString();
        String province = address.getProvince();
        String city = address.getCity();
        String district = address.getDistrict();
        // street carries the door field text, not the street name from the Address.
        String street = etShopDoor.getText().toString();
        String referrer = etReferrer.getText().toString().replaceAll(" ", "");
        // Coordinates are sent as decimal strings built by concatenation.
        String latitude = address.getLatLng().latitude + "";
        String longitude = address.getLatLng().longitude + "";

        ApiClient.createService(AccountApi.class)
                .register(phone, password, code, shopName, businessType, shopAddress, province, city,
                        district, street, referrer, latitude, longitude)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo data) {
                // On success this saves the returned login info, clears the activity stack through
                // AppActivityManager, opens MainActivity and then posts event code 44, in that
                // order.
                FormatUtils.saveLoginInfo(data);
                showToast(getString(R.string.register_success));
                AppActivityManager.getInstance().finishAllActivities();
                openActivity(MainActivity.class);
                ResourceUtils.postEvent(44);
            }
        });
    }

    /**
     * Used both before requesting a code and as the first step of validateForm; a blank number is
     * reported before a bad format, each with its own toast.
     */
    private boolean validatePhone() {
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        if (FormatUtils.isBlank(phone)) {
            ToastUtil.showRes(R.string.phone_empty);
            return false;
        }
        if (!FormatUtils.isPhoneNumber(phone)) {
            ToastUtil.showRes(R.string.phone_format_error);
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failing rule with one toast, in this order: phone, a code of exactly 6
     * characters, a password that is non-blank and at least 6 characters, shop name, business,
     * address, then referrer. A 5-digit code passes the empty check but fails the length rule.
     */
    private boolean validateForm() {
        if (!validatePhone()) {
            return false;
        }
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        String shopName = etShopName.getText().toString();
        String referrer = etReferrer.getText().toString().replaceAll(" ", "");

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showRes(R.string.code_empty);
            return false;
        }
        if (code.length() != 6) {
            ToastUtil.showText("验证码长度为6位");
            return false;
        }
        if (FormatUtils.isBlank(password)) {
            ToastUtil.showRes(R.string.password_empty);
            return false;
        }
        if (password.length() < 6) {
            ToastUtil.showRes(R.string.password_length_short);
            return false;
        }
        if (FormatUtils.isBlank(shopName)) {
            ToastUtil.showText("请填写门店名");
            return false;
        }
        if ("".equals(businessId)) {
            showToast("请选择主营业务");
            return false;
        }
        if (address == null) {
            ToastUtil.showText("请选择门店地址");
            return false;
        }
        // The referrer is optional: an empty value passes, and anything else must be a valid phone
        // number once spaces are removed.
        if (!"".equals(referrer) && !FormatUtils.isPhoneNumber(referrer)) {
            ToastUtil.showText("推荐人手机号输入有误");
            return false;
        }
        return true;
    }

    /**
     * A non-static inner class, so its callbacks can update tvGetCode directly.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the label, enabled state and colour that onSuccess changed, so another code
            // can be requested.
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(ResourceUtils.getColor(R.color.two_level));
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 59999 ms shows 59.
            tvGetCode.setText(getString(R.string.login_wait_temp, millisUntilFinished / 1000L));
        }
    }

 }
