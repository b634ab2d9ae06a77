/*
 * Edits a shop's reservation settings. The load machinery passes the ShopParam fetched through the
 * presenter from createPresenter to onDataLoaded, which copies its flags and reminder phone into
 * the switches and two-option layouts and adds a submit action to the title bar. Submitting checks
 * the phone, sends every control's current value in one save call, and closes the screen when the
 * save succeeds.
 */
package com.torroren.business.manager.set.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopParam;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomPhoneEdit;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ShopParamContract;
import app.request.booking.ShopParamPresenterImpl;
import app.settings.SettingsApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

public class SetBookActivity extends LoadActivity<ShopParamContract.ShopParamPresenter, ShopParam> implements ShopParamContract.ShopParamView {

    @BindView(R.id.set_book_vip_pay)
    public CustomSwitchLayout slVipPay;

    @BindView(R.id.set_book_customer_pay)
    public CustomSwitchLayout slCustomerPay;

    @BindView(R.id.set_book_pay_accept)
    public CustomTwoRadioLayout trPayAccept;

    @BindView(R.id.set_book_not_pay_accept)
    public CustomTwoRadioLayout trNotPayAccept;

    @BindView(R.id.set_book_send_switch)
    public CustomSwitchLayout slSend;

    @BindView(R.id.set_book_send_phone_host)
    public AutoRelativeLayout rlSendPhone;
    @BindView(R.id.set_book_send_phone)
    public CustomPhoneEdit etSendPhone;

    @BindView(R.id.set_book_lock_switch)
    public CustomSwitchLayout slLock;

    @BindView(R.id.set_book_lock_tip)
    public TextView tvLockTip;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_book;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("预约设置");
    }

    @Override
    public ShopParamContract.ShopParamPresenter createPresenter() {
        return new ShopParamPresenterImpl();
    }

    /**
     * Returns true when reminders are off, whatever the field holds. Otherwise the phone, with its
     * spaces removed, must be non-empty and pass FormatUtils.isPhoneNumber. Only the empty case
     * moves focus back to the field.
     */
    private boolean validatePhone() {
        String p = etSendPhone.getText().toString().replaceAll(" ", "");
        if (slSend.isChecked()) {
            if ("".equals(p)) {
                showToast("请输入手机号");
                etSendPhone.requestFocus();
                return false;
            } else {
                if (FormatUtils.isPhoneNumber(p)) {
                    return true;
                } else {
                    showToast("手机号格式有误");
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public void onDataLoaded(ShopParam shopParam) {
        // Without loaded parameters there is nothing to edit, so the screen closes instead of
        // showing default values.
        if (shopParam == null || shopParam.param == null) {
            finish();
            return;
        }
        // The submit action is added only after data arrives, so nothing can be saved before the
        // controls hold the loaded values.
        titleBar.setRightText("提交")
                .setRightClickListener(v -> {
                    if (validatePhone()) {
                        submitSettings();
                    }
                });
        slVipPay.setChecked(shopParam.param.isMemberReserveCharge);
        slCustomerPay.setChecked(shopParam.param.isReserveCharge);
        // The two-option layouts use index 1 for true and 0 for false, and submitSettings turns
        // them back into booleans by comparing getSelected() with 1.
        trPayAccept.setSelected(shopParam.param.isReserveChargeAutoAccept ? 1 : 0);
        trNotPayAccept.setSelected(shopParam.param.isReserveNotChargeAutoAccept ? 1 : 0);
        // Turning reminders on shows the phone row, and turning them off removes it from the
        // layout with GONE.
        slSend.setOnToggleListener(checked -> {
            rlSendPhone.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        slSend.setChecked(shopParam.param.isReserveMsg);
        etSendPhone.setText(FormatUtils.nullToEmpty(shopParam.param.reserveRemindPhone));
        slLock.setChecked(shopParam.param.isAutoLockTechTime);
        // The tech title from preferences is inserted into both the lock label and the tip text.
        String t = PrefsUtil.getTechTitle();
        slLock.setLabel("预约自动锁定" + t + "时间");
        tvLockTip.setText("*锁定" + t + "时间将占用" + t + "时间片，用于防止" + t + "时间冲突。");
    }

    private void submitSettings() {
        // The phone is read the same way as in validatePhone, with spaces removed, so the value
        // saved is the one that was checked. throttleFirst below drops further emissions within
        // one second of the first.
        String p = etSendPhone.getText().toString().replaceAll(" ", "");
        // The reminder phone is only sent when reminders are enabled
        if (!slSend.isChecked()) {
            p = "";
        }
        // Arguments must stay in the order saveReserveParam declares: the two pay switches, the
        // two auto-accept flags, the reminder switch, the phone, then the lock switch.
        ApiClient.createService(SettingsApi.class)
                .saveReserveParam(slVipPay.isChecked(), slCustomerPay.isChecked(), trPayAccept.getSelected() == 1, trNotPayAccept.getSelected() == 1, slSend.isChecked(), p, slLock.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    // Only the success path is overridden here, so the screen closes only after
                    // the save succeeds.
                    @Override
                    public void onSuccess(Object data) {
                        SetBookActivity.this.showToast("设置成功");
                        SetBookActivity.this.finish();
                    }
                });
    }

}
