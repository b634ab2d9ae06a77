/*
 * Takes a user through closing a shop. The loader built in createPresenter fetches CloseShopInfo
 * for the "shop_id" extra. onDataLoaded shows that data and keeps the two amounts and the phone
 * number that later steps read. Requesting a code and submitting are both refused while either
 * amount is above zero. A sent code starts a 60-second countdown on the code button. A confirmed
 * submit sends the shop id, phone and code to closeShop, and on success the screen logs out or
 * posts event 159, then finishes.
 */
package com.torroren.business.me.myshop.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.shop.CloseShopLoader;
import app.shop.CloseShopRequests;

import com.torroren.business.R;
import com.torroren.business.bean.CloseShopInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.login.ui.LoginActivity;

import app.util.ApiClient;
import util.CodeCountDownTimer;
import app.util.DialogLauncher;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.net.shop.ShopService;

public class CloseShopActivity extends LoadActivity<CloseShopRequests.CloseShopCallback, CloseShopInfo> {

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

    public double availableAmount;
    public double waitSettleAmount;

    public CodeCountDownTimer countDownTimer;

    public String shopId;
    public String phone;

    /**
     * Both buttons share this handler and are told apart by view ID. Submit only opens a
     * confirmation dialog; submitClose runs from that dialog's callback.
     */
    @OnClick({R.id.close_get_code, R.id.close_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_get_code:
                if (checkNoPendingAmount()) {
                    requestVerifyCode();
                }
                break;
            case R.id.close_submit:
                if (checkSubmitForm()) {
                    DialogLauncher.showConfirmDialogWithButtons(
                            this, "确认关闭门店，关闭后将无法恢复门店", "取消", "关闭门店",
                            () -> submitClose());
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("关闭门店");
    }

    @Override
    public void onDataLoaded(CloseShopInfo data) {
        tvShopCount.setText(getIntent().getStringExtra("shop_name"));
        tvVipCount.setText(FormatUtils.nullToEmpty(data.memberNum));
        availableAmount = FormatUtils.parseDoubleOrZero(data.availableAmt);
        waitSettleAmount = FormatUtils.parseDoubleOrZero(data.waitSettleAmt);
        // The tip is shown when either amount is above zero, which is the same condition that
        // blocks getting a code and submitting.
        if (waitSettleAmount > 0 || availableAmount > 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        if (availableAmount > 0) {
            tvWithdraw.setTextColor(ResourceUtils.getColor(R.color.price));
        } else {
            tvWithdraw.setTextColor(ResourceUtils.getColor(R.color.one_level));
        }
        tvWithdraw.setText(FormatUtils.nullToEmpty(data.availableAmt));
        tvUnWriteOff.setText(FormatUtils.nullToEmpty(data.waitSettleAmt));
        phone = FormatUtils.nullToEmpty(data.phone);
        // An 11-character number keeps its first three and last four characters with four stars
        // between them, so 12345678901 shows as 123****8901. A number of any other length is shown
        // as it is. The unmasked value stays in phone for the requests.
        if (phone.length() == 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText(phone);
        }
        // 60000 ms in 1000 ms ticks gives a 60-second wait. The timer is built here on the first
        // load only, so the field stays null until data has been shown.
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(60000, 1000, tvGetCode);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops further ticks from writing to tvGetCode. The null check
        // covers a screen closed before any data arrived.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public CloseShopLoader createPresenter() {
        // shopId is assigned only here, so submitClose and requestVerifyCode, which both send it,
        // rely on the presenter having been created first.
        shopId = getIntent().getStringExtra("shop_id");
        return new CloseShopLoader(shopId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_close;
    }

    private boolean checkSubmitForm() {
        // The checks stop at the first failure, so only one toast appears: unwithdrawn balance
        // first, then the unsettled amount, then the code. The amount prints as a double, so 100
        // shows as "100.0".
        if (availableAmount > 0) {
            showToast("该店铺还有" + availableAmount + "元未提现，请先到资金中提现");
            return false;
        }
        if (waitSettleAmount > 0) {
            showToast("该店铺还有" + waitSettleAmount + "元未核销，请先进行核销");
            return false;
        }
        String code = etCode.getText().toString();
        // Only the length is checked. "12345" fails, and so does any text of a length other than
        // six; any six characters pass.
        if ("".equals(code) || code.length() != 6) {
            showToast("请输入6位验证码");
            return false;
        }
        return true;
    }

    /**
     * Same two amount checks as checkSubmitForm, without the code check, since this runs before
     * any code has been requested.
     */
    private boolean checkNoPendingAmount() {
        if (availableAmount > 0) {
            showToast("该店铺还有" + availableAmount + "元未提现，请先到资金中提现");
            return false;
        }
        if (waitSettleAmount > 0) {
            showToast("该店铺还有" + waitSettleAmount + "元未核销，请先进行核销");
            return false;
        }
        return true;
    }

    private void submitClose() {
        String code = etCode.getText().toString();
        ApiClient.createService(ShopService.class)
                .closeShop(shopId, phone, code)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        //如果关闭的门店是当前门店,退出登录
                        if (shopId.equals(PrefsUtil.getShopId())) {
                            ErrorHandler.clearSession(CloseShopActivity.this);
                            Intent intent = new Intent(ResourceUtils.getContext(), LoginActivity.class);
                            intent.putExtra("relogin", true);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity be called on this context,
                            // which may not be an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ResourceUtils.getContext().startActivity(intent);

                        } else {
                            // On type 159, MyShopActivity reloads its list and MyShopInfoActivity
                            // finishes, so both screens behind this one update.
                            ResourceUtils.postEvent(159);
                        }
                        finish();
                    }
                });
    }

    //发送验证码
    private void requestVerifyCode() {
        // The button is disabled before the request so that repeat taps cannot send a second code.
        // On success it stays disabled and the countdown is started with it. On failure it is
        // enabled again.
        tvGetCode.setEnabled(false);
        ApiClient.createService(ShopService.class)
                .requestCloseCode(shopId, phone)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        tvGetCode.setEnabled(true);
                        showToast(errorMessage);
                    }
                });
    }
}
