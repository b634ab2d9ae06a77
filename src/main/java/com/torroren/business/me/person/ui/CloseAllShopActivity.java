/*
 * Screen for closing every shop under the merchant. A CloseShopPresenter loads a CloseShopInfo,
 * and onDataLoaded shows the shop count, member count, withdrawable and unsettled amounts and a
 * masked phone. It keeps the two amounts and the raw phone in fields. Both the get-code and submit
 * buttons refuse to act while either amount is above zero. A code request sends to the stored
 * phone and starts the countdown. A submit with a 6-character code opens a confirm dialog before
 * closeAllShop is called; on success the session is cleared, LoginActivity opens with "relogin" in
 * a new task, and this screen finishes.
 */
package com.torroren.business.me.person.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CloseShopInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.login.ui.LoginActivity;

import closeshop.CloseShopContract;
import closeshop.CloseShopPresenter;

import app.net.shop.ShopService;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import util.CodeCountDownTimer;
import app.util.DialogLauncher;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.ResourceUtils;

// 关闭所有门店
public class CloseAllShopActivity
        extends LoadActivity<CloseShopContract.Presenter, CloseShopInfo> {

    @BindView(R.id.close_shop_count)
    public TextView tvShopCount;
    @BindView(R.id.close_tip)
    public TextView tvTip;
    @BindView(R.id.close_vip_count)
    public TextView tvVipCount;
    @BindView(R.id.close_withdraw)
    public TextView tvWithdraw;
    @BindView(R.id.close_un_write_off)
    public TextView tvUnWriteOff;
    @BindView(R.id.close_phone)
    public TextView tvPhone;
    @BindView(R.id.close_code)
    public EditText etCode;
    @BindView(R.id.close_get_code)
    public TextView tvGetCode;

    /**
     * Raw, unmasked phone used both to send the code and to close the shops. It is null before
     * onDataLoaded and never null after it, because of nullToEmpty.
     */
    public String phone;
    /**
     * Any value above 0 blocks both the get-code and submit actions, and it is checked before
     * waitSettleAmount.
     */
    public double availableAmount;  // 提现金额
    public double waitSettleAmount;  // 待核销金额

    /**
     * Created in onDataLoaded, so it is null until the shop info has been shown.
     */
    public CodeCountDownTimer countDownTimer;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_close;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("关闭所有门店");
    }

    @Override
    public void onDataLoaded(CloseShopInfo info) {
        String left = "您的商户下一共有 ";
        String right = " 家门店";
        // Wraps the count in braces, the placeholder form handed to highlightPlaceholder along
        // with two ARGB colours.
        String tag = left + "{" + info.shopNum + "}" + right;
        tvShopCount.setText(FormatUtils.highlightPlaceholder(tag, 0xFF00AAEE, 0xFF323232));
        tvVipCount.setText(FormatUtils.nullToEmpty(info.memberNum));
        availableAmount = FormatUtils.parseDoubleOrZero(info.availableAmt);
        waitSettleAmount = FormatUtils.parseDoubleOrZero(info.waitSettleAmt);
        // The tip shows under the same condition that makes the checks below reject an action:
        // either amount above zero.
        if (waitSettleAmount > 0 || availableAmount > 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // The withdrawable amount is drawn in the price colour only when it is positive.
        if (availableAmount > 0) {
            tvWithdraw.setTextColor(ResourceUtils.getColor(R.color.price));
        } else {
            tvWithdraw.setTextColor(ResourceUtils.getColor(R.color.one_level));
        }
        tvWithdraw.setText(FormatUtils.nullToEmpty(info.availableAmt));
        tvUnWriteOff.setText(FormatUtils.nullToEmpty(info.waitSettleAmt));
        phone = FormatUtils.nullToEmpty(info.phone);
        // Only an 11-character phone is masked, as the first three characters, then "****", then
        // the text from index 7 on. For example, "12345678901" becomes "123****8901". Any other
        // length is shown unmasked.
        if (phone.length() == 11) {
            String formatPhone = phone.substring(0, 3) +
                    "****" +
                    phone.substring(7);
            tvPhone.setText(formatPhone);
        } else {
            tvPhone.setText(phone);
        }
        // The guard keeps a single timer if onDataLoaded runs again, so a countdown that is
        // already running is not replaced by a new instance.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetCode);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is null if the data never loaded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public CloseShopPresenter createPresenter() {
        return new CloseShopPresenter();
    }

    @OnClick({R.id.close_get_code, R.id.close_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_get_code:
                // Requesting a code is also blocked while money remains, so no code is sent for an
                // account that cannot be closed.
                if (checkNoPendingBalance()) {
                    sendCode();
                }
                break;
            case R.id.close_submit:
                if (validateSubmit()) {
                    // closeAllShops runs only from the confirm button's callback. Cancelling the
                    // dialog does nothing.
                    DialogLauncher.showConfirmDialogWithButtons(
                            this,
                            "确认关闭所有门店，关闭后将无法恢复门店",
                            "取消", "关闭门店",
                            () -> {
                                closeAllShops();
                            }
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * availableAmount is checked first, so when both amounts are positive only the withdrawal
     * message appears.
     */
    private boolean checkNoPendingBalance() {
        if (availableAmount > 0) {
            showToast("您的商户体系下还有" + availableAmount + "元未提现");
            return false;
        } else if (waitSettleAmount > 0) {
            showToast("您的商户体系下还有" + waitSettleAmount + "元未核销");
            return false;
        }
        return true;
    }

    /**
     * The balance checks are repeated because submit can be pressed without ever requesting a
     * code. The code is not trimmed, so a leading space counts toward the six characters.
     */
    private boolean validateSubmit() {
        if (availableAmount > 0) {
            showToast("您的商户体系下还有" + availableAmount + "元未提现");
            return false;
        } else if (waitSettleAmount > 0) {
            showToast("您的商户体系下还有" + waitSettleAmount + "元未核销");
            return false;
        }
        String code = etCode.getText().toString();
        if ("".equals(code) || code.length() != 6) {
            showToast("请输入6位验证码");
            return false;
        }
        return true;
    }

    private void sendCode() {
        // Disabled before the request so repeated taps cannot send again while it is in flight.
        // onFailure re-enables it; on success it stays disabled while countDownTimer runs.
        tvGetCode.setEnabled(false);
        ApiClient
                .createService(ShopService.class)
                .sendCloseShopCode(phone)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                        // countDownTimer is created in onDataLoaded, and start() begins the
                        // 60-second countdown on tvGetCode.
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        tvGetCode.setEnabled(true);
                        showToast(message);
                    }
                });
    }

    private void closeAllShops() {
        String code = etCode.getText().toString();
        ApiClient
                .createService(ShopService.class)
                .closeAllShop(phone, code)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        // The session is cleared before the login screen starts.
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        ErrorHandler.clearSession(CloseAllShopActivity.this);
                        Intent intent = new Intent(ResourceUtils.getContext(), LoginActivity.class);
                        intent.putExtra("relogin", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResourceUtils.getContext().startActivity(intent);
                        finish();
                    }
                });
    }

}
