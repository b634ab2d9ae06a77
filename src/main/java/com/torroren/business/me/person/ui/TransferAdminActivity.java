/*
 * Hands the super-admin role to another staff member after a verification code check. The current
 * admin's StaffManager arrives in the "info" extra. The screen shows that admin's masked phone and
 * sends a code to it, with a 60-second countdown on the button. StaffListActivity, started for a
 * result, picks the receiver. Submitting sends the admin's phone, the code and the receiver's mid.
 * On success the session is cleared and LoginActivity starts in a new task with "relogin" set.
 */
package com.torroren.business.me.person.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.login.ui.LoginActivity;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import util.CodeCountDownTimer;
import app.util.ErrorHandler;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.net.shop.ShopService;

public class TransferAdminActivity extends SimpleActivity {

    /**
     * These keys must match what PersonInfoActivity sends ("info") and what StaffListActivity
     * returns ("person").
     */
    public static final String EXTRA_INFO = "info";
    public static final String EXTRA_PERSON = "person";
    public static final int REQUEST_PICK_STAFF = 100;

    @BindView(R.id.transfer_admin_name)
    public TextView tvName;

    @BindView(R.id.transfer_admin_phone)
    public TextView tvPhone;

    @BindView(R.id.transfer_admin_code)
    public EditText etCode;

    @BindView(R.id.transfer_admin_get_code)
    public TextView tvGetCode;

    @BindView(R.id.transfer_admin_person)
    public TextView tv_person;

    /**
     * Loaded from the extra in initData. Every later phone value comes from here.
     */
    public StaffManager staffInfo;
    public CodeCountDownTimer countDownTimer;

    /**
     * Null until a receiver is picked, and validateInput blocks submission while it is null. It is
     * also sent back to StaffListActivity so the current choice appears selected.
     */
    public StaffManager selectedStaff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_admin;
    }

    @Override
    public void initData() {
        setTitleText("转让超级管理员");
        staffInfo = (StaffManager) getIntent().getSerializableExtra(EXTRA_INFO);
        // Without the admin's data there is nothing to show or send. The return stops the code
        // below from dereferencing null.
        if (staffInfo == null) {
            finish();
            return;
        }
        tvName.setText(FormatUtils.nullToEmpty(staffInfo.staffName));
        String phone = FormatUtils.nullToEmpty(staffInfo.contactPhone);
        // Uses the same masking as the profile screen: 11 digits become the first three, "****",
        // then the last four.
        if (phone.length() == 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText(phone);
        }
        // Countdown of 60,000 ms in 1,000 ms ticks, tied to the get-code button.
        countDownTimer = new CodeCountDownTimer(60 * 1000L, 1000L, tvGetCode);
    }

    @OnClick({R.id.transfer_admin_get_code,
            R.id.transfer_admin_person,
            R.id.transfer_admin_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.transfer_admin_get_code:
                sendVerifyCode();
                break;
            case R.id.transfer_admin_person:
                Intent intent = new Intent(this, StaffListActivity.class);
                intent.putExtra(EXTRA_PERSON, selectedStaff);
                startActivityForResult(intent, REQUEST_PICK_STAFF);
                break;
            case R.id.transfer_admin_submit:
                if (validateInput())
                    submitTransfer();
                break;
        }
    }


    private void sendVerifyCode() {
        // Disabled before the request so repeated taps send nothing more. Only failure re-enables
        // it; on success the countdown starts instead.
        tvGetCode.setEnabled(false);
        ApiClient.createService(ShopService.class)
                .sendVerifyCode(FormatUtils.nullToEmpty(staffInfo.contactPhone))
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object item) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.four_level));
                        countDownTimer.start();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        tvGetCode.setEnabled(true);
                        TransferAdminActivity.this.showToast(message);
                    }
                });
    }

    private boolean validateInput() {
        String code = etCode.getText().toString();
        // Requires exactly six characters, so "12345" is rejected. The receiver is checked only
        // after the code passes.
        if ("".equals(code) || code.length() != 6) {
            showToast("请输入6位验证码");
            return false;
        }
        if (selectedStaff == null) {
            showToast("请选择受让人账号");
            return false;
        }
        return true;
    }

    private void submitTransfer() {
        String code = etCode.getText().toString();
        ApiClient.createService(ShopService.class)
                .transferAdmin(FormatUtils.nullToEmpty(staffInfo.contactPhone), code, selectedStaff.mid)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object item) {
                        ErrorHandler.clearSession(TransferAdminActivity.this);
                        Intent intent1 = new Intent(ResourceUtils.getContext(), LoginActivity.class);
                        intent1.putExtra("relogin", true);
                        // NEW_TASK is needed because the application context, not an activity,
                        // starts LoginActivity.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResourceUtils.getContext().startActivity(intent1);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the previous receiver. The
        // label is the name, two spaces, then the phone.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    selectedStaff = (StaffManager) data.getSerializableExtra("person");
                    if (null != selectedStaff)
                        tv_person.setText(FormatUtils.nullToEmpty(selectedStaff.staffName)
                                + "  "
                                + FormatUtils.nullToEmpty(selectedStaff.contactPhone));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it does not keep ticking on views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
